/*
 * Two-column variant of HomeDelegateAdapter with delegates from
 * DelegateFactory.createMultiDelegates. Its span lookup gives each HomeItemUIBean row one of the
 * two spans, so device rows sit side by side, while any other row or any out-of-range position
 * spans both. HomePagerAdapter.bindAdapter installs the lookup on a two-span GridLayoutManager.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tuya.smart.group.view.bean.HomeItemUIBean;

import java.util.List;

public final class MultiHomeDelegateAdapter extends HomeDelegateAdapter {

    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            if (items == null || position < 0 || position >= items.size()
                    || !(items.get(position) instanceof HomeItemUIBean)) {
                return 2;
            }

            return 1;
        }
    };

    MultiHomeDelegateAdapter(Context context) {
        super(context);
    }

    @Override
    List<ItemDelegate> createDelegates(Context context, LayoutInflater inflater) {
        return DelegateFactory.createMultiDelegates(context, inflater);
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }
}
