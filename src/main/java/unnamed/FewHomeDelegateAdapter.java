/*
 * Single-column variant of HomeDelegateAdapter whose row delegates come from
 * DelegateFactory.createFewDelegates; HomeRoomPagerAdapter builds it for every style except
 * TYPE_MULTI.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

public final class FewHomeDelegateAdapter extends HomeDelegateAdapter {

    FewHomeDelegateAdapter(Context context) {
        super(context);
    }

    @Override
    List<ItemDelegate> createDelegates(Context context, LayoutInflater inflater) {
        return DelegateFactory.createFewDelegates(context, inflater);
    }
}
