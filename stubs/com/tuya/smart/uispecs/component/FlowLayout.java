// Stand-in for the UI kit's flow layout, on material's FlowLayout: one child per adapter item,
// rebuilt when the adapter's data changes.
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

import com.tuya.smart.uispecs.component.flowLayout.FlowAdapter;

public class FlowLayout extends com.google.android.material.internal.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final FlowAdapter adapter) {
        adapter.setObserver(() -> {
            removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                FlowAdapter.ViewHolder holder = adapter.createViewHolder(this);
                adapter.bindHolder(holder, i);
                addView(holder.itemView);
            }
        });
    }
}
