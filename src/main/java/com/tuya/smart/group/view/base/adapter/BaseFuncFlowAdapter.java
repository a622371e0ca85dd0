/*
 * Binds a list of ClientDpUiBean data points into a flow layout as fixed-width tiles, four per
 * row. The constructor resolves an icon typeface once from the micro-service registry.
 * FuncViewHolder sizes each inflated tile, and onBind copies the bean's text and theme colors into
 * it. bindHolder then adds the icon font and a click handler that forwards the bound bean to
 * whatever OnDpClickViewListener is registered at click time.
 */
package com.tuya.smart.group.view.base.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.commonbiz.api.iconfont.AbsIconFontService;
import com.tuya.smart.group.view.bean.ClientDpUiBean;
import com.tuya.smart.uispecs.component.flowLayout.FlowAdapter;

import unnamed.AppContextHolder;
import unnamed.MicroServiceManager;
import unnamed.R;
import unnamed.ScreenUtils;

/**
 * 以流式布局展示 dp 功能项，每行 4 个
 */
public class BaseFuncFlowAdapter extends FlowAdapter<ClientDpUiBean, BaseFuncFlowAdapter.FuncViewHolder> {
    /**
     * Screen width and the 40dp inset are read once from the application context when the class
     * loads, so every holder shares these pixel values.
     */
    private final static int screenWidth = ScreenUtils.getScreenWidth(AppContextHolder.getAppContext());
    private final static int dp40Offset = AppContextHolder.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_40);
    private LayoutInflater inflater;
    private OnDpClickViewListener dpClickListener;
    private final Typeface iconTypeface;

    public BaseFuncFlowAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        // Falls back to Typeface.DEFAULT when no icon font service is registered, so iconTypeface
        // is assigned on both paths.
        AbsIconFontService iconFontService = (AbsIconFontService) MicroServiceManager.getInstance().findService(AbsIconFontService.class.getName());
        if (iconFontService != null) {
            this.iconTypeface = iconFontService.getTypeface();
        } else {
            this.iconTypeface = Typeface.DEFAULT;
        }
    }

    @Override
    public FuncViewHolder createViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.group_item_dev_na_func, parent, false);
        return new FuncViewHolder(itemView);
    }

    @Override
    public void bindHolder(FuncViewHolder holder, int position) {
        final ClientDpUiBean bean = dataList.get(position);
        holder.bind(bean);
        // Guards against a null typeface coming back from the service.
        if (iconTypeface != null) {
            holder.iconView.setTypeface(iconTypeface);
        }
        // A fresh listener is attached on every bind and captures this bean. The listener field is
        // read at click time, so a listener registered after binding still receives clicks.
        holder.dpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the click to the view tracker before the callback runs, even when no
                // listener is set.
                ViewTrackerAgent.onClick(view);
                if (dpClickListener != null) {
                    dpClickListener.onDpClick(bean);
                }
            }
        });

    }


    public void setOnDpClickViewListener(OnDpClickViewListener onDpClickViewListener) {
        this.dpClickListener = onDpClickViewListener;
    }

    public interface OnDpClickViewListener {
        void onDpClick(ClientDpUiBean dpUiBean);
    }

    static class FuncViewHolder extends FlowAdapter.ViewHolder<ClientDpUiBean> {
        private TextView nameView;
        private TextView statusView;
        private TextView iconView;
        private LinearLayout dpContainer;

        public FuncViewHolder(View convertView) {
            super(convertView);
            nameView = convertView.findViewById(R.id.tv_func_name);
            statusView = convertView.findViewById(R.id.tv_func_status);
            iconView = convertView.findViewById(R.id.tv_icon);
            dpContainer = convertView.findViewById(R.id.ll_dp);
            ViewGroup.LayoutParams layoutParams = dpContainer.getLayoutParams();
            // Tile width is the screen width minus the 40dp inset, split four ways with integer
            // division; e.g. 1080 px minus 120 px gives 960 / 4 = 240 px.
            layoutParams.width = (screenWidth - dp40Offset) / 4;
            dpContainer.setLayoutParams(layoutParams);
        }

        @Override
        protected void onBind(ClientDpUiBean bean) {
            nameView.setText(bean.getTitle());
            nameView.setTextColor(Color.parseColor(bean.getNameColor()));
            statusView.setText(bean.getStatus());
            statusView.setTextColor(Color.parseColor(bean.getStatusColor()));
            iconView.setTextColor(Color.parseColor(bean.getIconColor()));
            iconView.setText(bean.getIconFontContentCode());
            //bool 类型的 dp 标记为开关
            if (bean.isBoolDp()) {
                // Bool data points are tagged through the content description. Clearing it in the
                // else branch stops a tag from an earlier bind staying on a reused view.
                itemView.setContentDescription("homepage_fold_switch");
            } else {
                itemView.setContentDescription("");
            }
        }
    }
}
