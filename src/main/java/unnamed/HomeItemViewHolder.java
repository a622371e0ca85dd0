/*
 * Base holder for home rows: bindItem calls bindOffline for a non-group item that is offline or
 * updating and calls bindOnline otherwise, so groups always get the online styling; bindLayout is
 * the full bind entry point.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.group.view.bean.HomeItemUIBean;

abstract class HomeItemViewHolder extends RecyclerView.ViewHolder {

    HomeItemViewHolder(View itemView) {
        super(itemView);
    }

    void bindItem(HomeItemUIBean item) {
        boolean isOffline = !item.isOnline() && !item.isGroup();
        boolean isUpdating = item.isUpdating() && !item.isGroup();
        if (isOffline || isUpdating) {
            bindOffline();
        } else {
            bindOnline(item);
        }
    }

    abstract void bindOnline(HomeItemUIBean item);

    abstract void bindOffline();

    abstract void bindLayout(HomeItemUIBean item);
}
