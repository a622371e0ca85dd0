/*
 * RecyclerView adapter for a settings-style menu. Each row shows a title plus either a subtitle
 * with an optional arrow, or a switch whose state and clickability come from the bean's switch
 * mode. setMenuItems fills the adapter's own list. bindMenuHolder detaches the shared checked
 * listener while a holder rebinds, then reattaches it, so only real toggles reach the switch
 * listener. A row tap goes to the item click listener if one is set, otherwise to the menu click
 * listener.
 */
package com.tuya.smart.personal.base.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.SwitchButton;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.LogUtil;
import unnamed.R;
import unnamed.ViewUtils;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.MenuViewHolder> {

    private Context context;
    private List<MenuBean> menuItems;
    /**
     * Static, so these values are shared by all instances, and every constructor call overwrites
     * them.
     */
    private static int subTitleColor;
    private static int itemPadding;
    private OnItemClickListener itemClickListener;
    private OnMenuClickListener menuClickListener;
    private OnSwitchButtonCheckedListener switchCheckedListener;

    /**
     * One listener instance shared by all holders. It reads switchCheckedListener at the moment of
     * each toggle, so a listener set after binding still receives events.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ViewTrackerAgent.onCheckedChanged(buttonView,isChecked);
            if (null != switchCheckedListener) {
                switchCheckedListener.onSwitchChecked(buttonView, isChecked);
            }
        }
    };

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        bindMenuHolder(holder, position);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMenuHolder(parent, viewType);
    }

    public AccountAdapter(Context context) {
        this.context = context;
        // 6dp converted to pixels. This is the gap between the subtitle text and the arrow
        // drawable.
        itemPadding = TyCommonUtil.dip2px(TuyaSdk.getApplication(), 6.0F);
        subTitleColor = ContextCompat.getColor(context, R.color.list_sub_color);
        menuItems = new ArrayList<>();
    }

    public MenuViewHolder createMenuHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_menu_item_view, parent, false);
        return new MenuViewHolder(view);
    }

    public void bindMenuHolder(final MenuViewHolder holder, int position) {
        // Captured as finals for the click closure. Each bind installs a new closure, replacing
        // the one a recycled holder had for its previous row.
        final MenuBean menu = menuItems.get(position);
        final IMenuBean data = menu.getData();
        // Off while binding, so setting the switch to the new bean's state reports no toggle.
        holder.setCheckedListener(null);
        holder.bind(menu);
        holder.setCheckedListener(checkedChangeListener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // The two listeners are exclusive: when an item listener is set, the menu listener
                // is never called.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data);
                } else if (menuClickListener != null) {
                    menuClickListener.onMenuClick(menu);
                }
                // Logs the content description that bind set for this row.
                LogUtil.d("AccountAdapter", "AutoTest：" + holder.itemView.getContentDescription());
            }
        });

    }

    public void setMenuItems(List<MenuBean> menuItems) {
        this.menuItems.clear();
        // A null list simply empties the adapter. The references are copied into the adapter's own
        // list, so later changes to the caller's list are not seen.
        if (null != menuItems)
            this.menuItems.addAll(menuItems);
        notifyDataSetChanged();
    }

    public MenuBean getMenuItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    static public class MenuViewHolder extends RecyclerView.ViewHolder {
        private final View itemContainer;
        private final TextView titleView;
        private final TextView subTitleView;
        private final SwitchButton switchButton;
        private final TextView switchSubTitleView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.fl_item);
            titleView = itemView.findViewById(R.id.menu_list_title);
            subTitleView = itemView.findViewById(R.id.menu_list_sub_title);
            switchButton = itemView.findViewById(R.id.sb_subtitle);
            switchSubTitleView = itemView.findViewById(R.id.sb_subtitle_text);
        }

        public void bind(MenuBean menuBean) {
            IMenuBean data = menuBean.getData();
            titleView.setText(data.getTitle());

            //标题的字体大小和颜色
            if (menuBean.getTitleSize() != 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuBean.getTitleSize());
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContextHolder.getContext().getResources().getDimension(R.dimen.ts_16));
            }

            // A non-zero title color is passed to ContextCompat.getColor. A zero one falls back to the theme's
            // list_primary_color, or opaque black if the theme lacks it.
            if (menuBean.getTitleColor() != 0) {
                titleView.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), menuBean.getTitleColor()));
            } else {
                int[] attrs = new int[]{R.attr.list_primary_color};
                TypedArray typedArray = AppContextHolder.getContext().obtainStyledAttributes(attrs);
                int colorResource = typedArray.getColor(0, 0xff000000);
                typedArray.recycle();
                titleView.setTextColor(colorResource);
            }

            //副标题
            switchButton.setTag(menuBean);
            // Mode 0 shows only the subtitle. Mode 17 forces the switch on and mode 18 forces it
            // off, both dimmed to 0.5 alpha and not clickable. Any other mode is a live switch
            // that is checked only for 1, so mode 2, for example, binds unchecked and clickable.
            if (menuBean.getSwitchMode() == 0) {
                subTitleView.setVisibility(View.VISIBLE);
                switchButton.setVisibility(View.GONE);
                switchSubTitleView.setVisibility(View.GONE);
                switchButton.setTag(null);
                bindSubTitle(data, this);
            } else if (menuBean.getSwitchMode() == 17) {
                subTitleView.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setTag(menuBean);
                // The state changes only when it differs. bindMenuHolder has removed the listener
                // by this point, so this change reports no toggle.
                if (!switchButton.isChecked()) {
                    switchButton.setCheckedImmediately(true);
                }
                switchButton.setAlpha(0.5f);
                switchButton.setClickable(false);
                if (!TextUtils.isEmpty(menuBean.getSwitchSubTitle())) {
                    switchSubTitleView.setVisibility(View.VISIBLE);
                    switchSubTitleView.setText(menuBean.getSwitchSubTitle());
                } else {
                    switchSubTitleView.setVisibility(View.GONE);
                }
            } else if (menuBean.getSwitchMode() == 18) {
                subTitleView.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setTag(menuBean);
                if (switchButton.isChecked()) {
                    switchButton.setCheckedImmediately(false);
                }
                switchButton.setAlpha(0.5f);
                switchButton.setClickable(false);
                if (!TextUtils.isEmpty(menuBean.getSwitchSubTitle())) {
                    switchSubTitleView.setVisibility(View.VISIBLE);
                    switchSubTitleView.setText(menuBean.getSwitchSubTitle());
                } else {
                    switchSubTitleView.setVisibility(View.GONE);
                }
            } else {
                subTitleView.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setTag(menuBean);
                // Compares the current state with the desired state (mode == 1) and flips the
                // switch only on a mismatch.
                if (switchButton.isChecked() != (menuBean.getSwitchMode() == 1)) {
                    switchButton.setCheckedImmediately(menuBean.getSwitchMode() == 1);
                }
                switchButton.setAlpha(1f);
                switchButton.setClickable(true);
                if (!TextUtils.isEmpty(menuBean.getSwitchSubTitle())) {
                    switchSubTitleView.setVisibility(View.VISIBLE);
                    switchSubTitleView.setText(menuBean.getSwitchSubTitle());
                } else {
                    switchSubTitleView.setVisibility(View.GONE);
                }
            }
            // Content descriptions are reset on every bind, so a recycled row doesn't keep the
            // previous row's values.
            itemContainer.setContentDescription(menuBean.getItemContentDesc());
            subTitleView.setContentDescription(menuBean.getSubTitleContentDesc());
            switchButton.setContentDescription(menuBean.getSwitchBtnContentDesc());
        }

        public void setCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
            // Passing null detaches the listener. The adapter relies on this around bind.
            switchButton.setOnCheckedChangeListener(listener);
        }

        private void bindSubTitle(IMenuBean data, MenuViewHolder holder) {
            TextView tvSubTitle = holder.subTitleView;
            String subtitle = data.getSubTitle();
            if (!TextUtils.isEmpty(subtitle)) {
                ViewUtils.show(tvSubTitle);
                tvSubTitle.setText(subtitle);
                // -1 means no custom color. Any other value is used directly as a color int,
                // unlike the title color, which is a resource id resolved through ContextCompat.
                if (data.getSubTitleColor() != -1) {
                    tvSubTitle.setTextColor(data.getSubTitleColor());
                } else {
                    tvSubTitle.setTextColor(subTitleColor);
                }
            } else {
                ViewUtils.hide(tvSubTitle);
                // The text is cleared so a recycled row shows nothing stale if isClick makes the
                // view visible again below.
                tvSubTitle.setText("");
            }

            // A clickable row always shows the view so its arrow appears even with no subtitle.
            // Padding is 0 in that case, so the lone arrow isn't pushed over by an empty text gap.
            if (data.isClick()) {
                ViewUtils.show(tvSubTitle);
                if (TextUtils.isEmpty(subtitle)) {
                    tvSubTitle.setCompoundDrawablePadding(0);
                } else {
                    tvSubTitle.setCompoundDrawablePadding(itemPadding);
                }
                ViewUtils.setDrawableRight(tvSubTitle, R.drawable.arrow_more);
            } else {
                // Removes any arrow left on a recycled row.
                ViewUtils.clearDrawables(tvSubTitle);
            }
        }
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    public void setSwitchButtonCheckedListener(OnSwitchButtonCheckedListener listener) {
        switchCheckedListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(IMenuBean menuBean);
    }


    public interface OnMenuClickListener {
        void onMenuClick(MenuBean menuBean);
    }

    public interface OnSwitchButtonCheckedListener {
        void onSwitchChecked(CompoundButton buttonView, boolean isChecked);
    }
}
