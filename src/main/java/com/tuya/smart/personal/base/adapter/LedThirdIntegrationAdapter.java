/*
 * Adapter for integration cards with an optional header view at position 0. When a header exists,
 * getItemCount adds one row and getDataPosition shifts positions back by one. Binding a card
 * routes taps on the card and on its use button to the single OnItemClickListener. It then shows
 * either the supported-device panel or an empty panel with an icon, and lets the expand button
 * toggle the device list. setItems changes the shared list without notifying, so the caller
 * triggers the redraw.
 */
package com.tuya.smart.personal.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.R;

public class LedThirdIntegrationAdapter extends RecyclerView.Adapter<LedThirdIntegrationAdapter.IntegrationViewHolder> {

    private final Context context;
    private final List<ThirdIntegrationBean> items;
    private OnItemClickListener itemClickListener;

    /**
     * View type codes returned by getItemViewType and checked in createIntegrationHolder.
     */
    private int TYPE_NORMAL = 0;
    private int TYPE_HEADER = 1;
    private View headerView;


    @Override
    public void onBindViewHolder(IntegrationViewHolder holder, int position) {
        bindIntegrationHolder(holder, position);
    }

    @Override
    public IntegrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIntegrationHolder(parent, viewType);
    }


    public LedThirdIntegrationAdapter(Context context, List<ThirdIntegrationBean> items) {
        this.context = context;
        // The list is kept by reference, and setItems clears and refills this same instance.
        this.items = items;
    }

    public IntegrationViewHolder createIntegrationHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            // The header holder wraps the view given to setHeaderView rather than inflating a
            // layout. bindIntegrationHolder skips it.
            return new IntegrationViewHolder(headerView);
        }


        View view = LayoutInflater.from(context).inflate(R.layout.led_personal_recycle_item_third_integration, parent, false);
        return new IntegrationViewHolder(view);
    }

    public void bindIntegrationHolder(final IntegrationViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header has no bean, so the method returns before any index into items.
            return;
        }
        // With a header, adapter position 3 reads items index 2. Without a header, the index is
        // the position itself.
        final ThirdIntegrationBean bean = items.get(getDataPosition(position));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                itemClickListener.onItemClick(v,bean);
            }
        });

        holder.useTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                itemClickListener.onItemButtonClick(bean);
            }
        });

        int intregationSupportNum = bean.getIntegrationSupportNum();
        String intregationSuppportDevs = bean.getIntegrationSupportDevs();
        // The device list shows only when the count is positive and the device text is non-empty.
        // A count of 2 with text shows the list, and the tip is formatted with 2. A count of 0, or
        // empty text, shows the empty panel with the icon.
        if (intregationSupportNum > 0 && !TextUtils.isEmpty(intregationSuppportDevs)) {
            ImageLoader.getInstance().load(bean.getIcon(), holder.iconImage);
            holder.emptyView.setVisibility(View.GONE);
            holder.listView.setVisibility(View.VISIBLE);
            holder.deviceListView.setText(intregationSuppportDevs);
            holder.listTipView.setText(String.format(context.getString(R.string.echo_use_equipment), intregationSupportNum));
        } else {
            holder.emptyView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(bean.getIcon(), holder.emptyIcon);
            holder.listView.setVisibility(View.GONE);

        }

        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // The expanded state isn't stored anywhere. Each click reads it from the device
                // list's visibility and flips both that visibility and the button text.
                if (holder.deviceListView.getVisibility() == View.GONE) {
                    holder.deviceListView.setVisibility(View.VISIBLE);
                    holder.expandButton.setText(context.getString(R.string.echo_use_packup));
                } else {
                    holder.deviceListView.setVisibility(View.GONE);
                    holder.expandButton.setText(context.getString(R.string.echo_use_unfold));

                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    private int getDataPosition(int position) {
        // Converts an adapter position to an index into items by skipping the header row.
        return headerView != null ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        int normalCount = items.size();
        int headerCount = headerView != null ? 1 : 0;

        // Example: 4 beans plus a header gives 5 rows.
        return normalCount + headerCount;
    }

    public void setHeaderView(View view) {
        this.headerView = view;
        // Announces the new row at position 0 so the RecyclerView lays out the header.
        notifyItemInserted(0);
    }


    /**
     * Replaces the contents under this adapter's lock. A null list leaves it empty. No notify is
     * sent here.
     */
    public synchronized void setItems(List<ThirdIntegrationBean> items) {
        this.items.clear();
        if (null != items)
            this.items.addAll(items);
    }

    static class IntegrationViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView deviceListView;
        private View emptyView;
        private View listView;
        private TextView listTipView;
        private TextView useTextView;
        private TextView expandButton;
        private ImageView iconImage;
        private ImageView emptyIcon;

        public IntegrationViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.td_integration);
            deviceListView = view.findViewById(R.id.tv_integration_device_list);
            emptyView = view.findViewById(R.id.ll_integration_dev_list_empty);
            listView = view.findViewById(R.id.ll_integration_list);
            listTipView = view.findViewById(R.id.tv_integration_list_tip);
            useTextView = view.findViewById(R.id.tv_integration_use);
            expandButton = view.findViewById(R.id.tv_integration_list_btn);
            iconImage = view.findViewById(R.id.sd_integration_image);
            emptyIcon = view.findViewById(R.id.sd_integration_dev_empty);
        }
    }


    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ThirdIntegrationBean bean);
        void onItemButtonClick(ThirdIntegrationBean bean);
    }

}
