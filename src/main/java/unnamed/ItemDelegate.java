/*
 * A DelegateAdapter asks isForViewType which delegate owns a position, then uses that delegate to
 * create and bind holders. setPresenter gives both listener fields the same presenter, and clear
 * drops it. Rows that use longClickListener have to put their HomeItemUIBean in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.group.view.bean.HomeItemUIBean;

import java.util.List;

/**
 * One kind of row of a DelegateAdapter. Row events go to the page's presenter; a long press on a
 * row reports the item in the row's tag.
 */
public abstract class ItemDelegate {
    protected final LayoutInflater inflater;
    protected final Context context;
    protected HomePresenter eventListener;
    protected HomePresenter itemListener;

    /**
     * Consumes every long press, even when no presenter is set or the tag holds no item.
     */
    protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (eventListener != null && v.getTag() instanceof HomeItemUIBean) {
                eventListener.onItemLongClick((HomeItemUIBean) v.getTag());
            }
            return true;
        }
    };

    public ItemDelegate(LayoutInflater inflater, Context context) {
        this.inflater = inflater;
        this.context = context;
    }

    public void setPresenter(HomePresenter presenter) {
        eventListener = presenter;
        itemListener = presenter;
    }

    /**
     * Drops the presenter so that the delegate no longer holds the page's presenter.
     */
    public void clear() {
        eventListener = null;
        itemListener = null;
    }

    protected abstract boolean isForViewType(Object items, int position);

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads);
}
