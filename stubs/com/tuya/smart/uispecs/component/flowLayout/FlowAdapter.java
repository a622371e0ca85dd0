// Stand-in for the UI kit's flow layout adapter: a list of items, each bound to a view holder
// that the FlowLayout shows.
package com.tuya.smart.uispecs.component.flowLayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowAdapter<T, VH extends FlowAdapter.ViewHolder<T>> {
    protected List<T> dataList = new ArrayList<>();
    private Runnable observer;

    public abstract VH createViewHolder(ViewGroup parent);

    public abstract void bindHolder(VH holder, int position);

    public void setData(List<T> data) {
        dataList = data == null ? new ArrayList<T>() : data;
        if (observer != null) {
            observer.run();
        }
    }

    public int getCount() {
        return dataList.size();
    }

    public void setObserver(Runnable observer) {
        this.observer = observer;
    }

    public abstract static class ViewHolder<T> {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void bind(T data) {
            onBind(data);
        }

        protected abstract void onBind(T data);
    }
}
