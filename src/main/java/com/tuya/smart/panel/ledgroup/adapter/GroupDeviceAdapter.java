/*
 * Inflates one given layout per device, fills it from a GroupDeviceBean and forwards row clicks to
 * one optional listener. It works on the list handed to its constructor: replaceDevices clears and
 * refills that list, and getDevices returns it, so callers share the same objects. Each
 * DeviceViewHolder draws the checked state from the bean, so flipping the flag and notifying the
 * row updates it.
 */
package com.tuya.smart.panel.ledgroup.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

import unnamed.R;

public class GroupDeviceAdapter extends RecyclerView.Adapter {
    private final int layoutResId;

    private LayoutInflater inflater;

    private final List<GroupDeviceBean> devices;

    private OnItemClickListener itemClickListener;

    public GroupDeviceAdapter(Context context, int resLayoutId, List<GroupDeviceBean> data) {
        this.devices = data;
        this.layoutResId = resLayoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemView only creates DeviceViewHolder.
        bindItemView((DeviceViewHolder) holder, position);
    }

    /*
     * 创建视图
     */
    public DeviceViewHolder createItemView(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    /*
     * 为view设置数据
     */
    public void bindItemView(final DeviceViewHolder holder, final int position) {
        final GroupDeviceBean bean = devices.get(position);
        holder.bind(bean);
        // Bean and position are captured at bind time; notifyItemChanged and notifyDataSetChanged
        // rebind rows, which replaces the listener with fresh values. Clicks do nothing while no
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Returns the live list, so caller edits reach the adapter directly but are drawn only after a
     * notify.
     */
    public List<GroupDeviceBean> getDevices() {
        return devices;
    }

    /**
     * The list is cleared first, so passing null leaves the adapter empty. Then the rows are
     * redrawn.
     */
    public void replaceDevices(List<GroupDeviceBean> devices){
        // clear() needs a mutable list; an unmodifiable one passed to the constructor would throw
        // UnsupportedOperationException here.
        this.devices.clear();
        if (devices != null){
            this.devices.addAll(devices);
        }
        notifyDataSetChanged();
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        private Resources resources;
        public View checkIcon;
        private SimpleDraweeView iconView;
        public TextView nameView;
        private ConstraintLayout layout;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            resources = itemView.getResources();
            checkIcon = itemView.findViewById(R.id.iv_select);
            iconView = itemView.findViewById(R.id.iv_light_ic);
            nameView = itemView.findViewById(R.id.tv_device_name);
            layout = itemView.findViewById(R.id.cl_item);
        }

        public void bind(GroupDeviceBean bean){
            iconView.setImageURI(bean.getDeviceBean().iconUrl);
            nameView.setText(bean.getDeviceBean().getName());
            // Checked rows show the tick icon and the selected background; unchecked rows hide the
            // icon and use the normal background.
            checkIcon.setVisibility(bean.isChecked() ? View.VISIBLE : View.GONE);
            layout.setBackground(resources.getDrawable(bean.isChecked() ?
                    R.drawable.led_panel_bg_selected : R.drawable.led_panel_bg_normal));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, GroupDeviceBean device, int position);
    }
}
