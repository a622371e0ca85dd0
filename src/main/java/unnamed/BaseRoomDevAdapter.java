/*
 * Binds each HomeItemUIBean in a mixed item list to a device card in a two-column RecyclerView
 * grid. isForViewType claims a position only when the item there is a HomeItemUIBean.
 * onBindViewHolder then hands that bean to DeviceViewHolder.bindLayout, which tags the clickable
 * views with the bean, fills the icon, name, room, sensor status and BLE badge, and lets the
 * inherited bindItem choose online or offline styling before the name padding is adjusted. A
 * single click listener, attached as each holder is created, reads the bean back from the clicked
 * view's tag and routes it to itemListener. Card width and icon size are computed once per process
 * in a static block.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.group.view.bean.BleOnlineStatus;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.IHomeUIItem;
import com.tuya.smart.group.view.classic.widget.SensorStatusView;

import java.util.List;

public class BaseRoomDevAdapter extends ItemDelegate {

    /**
     * One instance serves every holder. The cast of getTag() sees the current item only because
     * setItemTags stores the bound bean on the card and the function icon during each bind.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewTrackerAgent.onClick(v);
            HomeItemUIBean homeItemUIBean = (HomeItemUIBean) v.getTag();
            // A card tap reports the whole item, and a function-icon tap reports that item's
            // device list. Clicks on any other view fall through both branches and do nothing.
            if (v.getId() == R.id.cv_multi_item) {
                if (itemListener != null) {
                    itemListener.onItemClick(homeItemUIBean);
                }
            } else if (v.getId() == R.id.iv_func_icon) {
                if (itemListener != null) {
                    itemListener.onSubItemsClick(homeItemUIBean.getDeviceUiBeanList());
                }
            }

        }
    };


    @Override
    protected boolean isForViewType(Object item, int position) {
        // This is an unchecked cast: the delegate's item object must be the whole IHomeUIItem
        // list, and position indexes into it.
        return isDeviceItem((List<IHomeUIItem>) item, position);
    }

    @Override
    protected void onBindViewHolder(Object item, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindDeviceViewHolder((List<IHomeUIItem>) item, position, holder, payloads);
    }

    public BaseRoomDevAdapter(LayoutInflater inflater, Context context) {
        super(inflater, context);
    }

    protected boolean isDeviceItem(List<IHomeUIItem> items, int position) {
        // A position holding any other IHomeUIItem implementation is left for a different
        // delegate.
        return items.get(position) instanceof HomeItemUIBean;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing parent
        // still lets the root's layout params resolve.
        View rootView = inflater.inflate(R.layout.group_classic_item_dev_mult, parent, false);
        DeviceViewHolder holder = new DeviceViewHolder(rootView);
        //设置事件监听
        ViewUtils.setClickListener(holder.funcIcon, itemClickListener);
        ViewUtils.setClickListener(holder.cardView, itemClickListener);
        // longClickListener is inherited and goes on the root view, while the card and the icon
        // take normal clicks.
        rootView.setOnLongClickListener(longClickListener);
        return holder;
    }


    protected void bindDeviceViewHolder(List<IHomeUIItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The cast holds because this delegate's onCreateViewHolder only ever builds a
        // DeviceViewHolder.
        DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
        deviceHolder.bindLayout((HomeItemUIBean) items.get(position));

    }

    /**
     * Holds the views of one device card. bindLayout is the entry point and must run on every
     * rebind so that tags and visibility match the new bean.
     */
    final static class DeviceViewHolder extends HomeItemViewHolder {
        private final View itemLayout;
        private TextView nameText;
        private TextView roomText;
        private ImageView iconView;
        private ImageView funcIcon;
        private SensorStatusView sensorStatusView;
        private CardView cardView;
        /**
         * iconSize and itemWidth are static, shared by all holders, and fixed from the app context
         * when the class first loads. They do not follow later screen-size changes.
         */
        private static int iconSize;
        private ImageView bleStatusIcon;
        private static int itemWidth;

        static {
            Context context = AppContextHolder.getAppContext();
            Resources res = context.getResources();
            // The width of one card in a two-column grid: screen width minus the 30dp and 4dp
            // gaps, halved. For example, a 1080 px screen at density 3 gives (1080 - 90 - 12) / 2
            // = 489 px.
            itemWidth = (ScreenUtils.getScreenWidth(AppContextHolder.getAppContext())
                    - res.getDimensionPixelOffset(R.dimen.dp_30)
                    - res.getDimensionPixelOffset(R.dimen.dp_4)) / 2;
            iconSize = res.getDimensionPixelOffset(R.dimen.dp_28);
        }

        private DeviceViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.cl_item);
            nameText = itemView.findViewById(R.id.tv_dev_name);
            roomText = itemView.findViewById(R.id.tv_dev_room);
            iconView = itemView.findViewById(R.id.iv_dev_icon);
            funcIcon = itemView.findViewById(R.id.iv_func_icon);
            sensorStatusView = itemView.findViewById(R.id.sensor_dev_status);
            cardView = itemView.findViewById(R.id.cv_multi_item);
            bleStatusIcon = itemView.findViewById(R.id.iv_ble_online_status);
        }

        private void bindContent(HomeItemUIBean homeItem) {
            Context context = cardView.getContext();
            // A null URL falls back to the default icon, and so does any item in the "wf_ble_dj"
            // category, even when it has a URL.
            if (homeItem.getIconUrl() != null && !homeItem.getCategory().equals("wf_ble_dj")) {
                iconView.setImageURI(Uri.parse(homeItem.getIconUrl()));
            } else {
                iconView.setImageResource(R.drawable.group_dev_default_icon);
            }
            nameText.setText(homeItem.getTitle());
            // TextUtils.isEmpty treats null and "" alike, so either one hides the room label.
            if (TextUtils.isEmpty(homeItem.getRoomBelong())) {
                ViewUtils.hide(roomText);
            } else {
                ViewUtils.show(roomText);
                roomText.setText(homeItem.getRoomBelong());

            }

            // Caps the name so that it and the icon fit inside one card. With the numbers above
            // and a 28dp icon at density 3, the cap is 489 - 84 = 405 px.
            nameText.setMaxWidth(itemWidth - iconSize);
            // A BLE-offline item is passed to the status view as offline even when isOnline() is
            // true. Every other BLE state uses isOnline().
            boolean isOnline = homeItem.getBleOnlineStatus() == BleOnlineStatus.BLE_OFFLINE ? false : homeItem.isOnline();
            sensorStatusView.setStatus(homeItem.getMonitorUIBean(), homeItem.getSensorUIBeanList(),
                    homeItem.getSwitchStatus(), isOnline, homeItem.isUpdating());

            /**
             * 蓝牙在线状态图标是否显示；蓝牙离线时，图标更改
             */
            if (homeItem.getBleOnlineStatus() == BleOnlineStatus.INVISIBLE) {
                // INVISIBLE uses GONE so the badge takes no space. Any visible state other than
                // BLE_ONLINE gets the offline drawable.
                bleStatusIcon.setVisibility(View.GONE);
            } else {
                bleStatusIcon.setVisibility(View.VISIBLE);
                if (homeItem.getBleOnlineStatus() == BleOnlineStatus.BLE_ONLINE) {
                    bleStatusIcon.setImageResource(R.drawable.homepage_base_ble_online);
                } else {
                    bleStatusIcon.setImageResource(R.drawable.homepage_base_ble_offline);
                }
            }

            // 卡片背景与阴影
            CardStyler.apply(cardView,
                    ContextCompat.getColor(context, R.color.white),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                    ContextCompat.getColor(context, R.color.dev_card_shadow),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_1)
            );
        }


        @Override
        void bindOnline(HomeItemUIBean homeItem) {
            // Restores full opacity because a recycled holder may have been dimmed by bindOffline.
            cardView.setAlpha(1f);
            // The sub-items icon stays hidden for BLE-offline items even though the card itself is
            // drawn as online.
            if (homeItem.hasSubItems() && homeItem.getBleOnlineStatus() != BleOnlineStatus.BLE_OFFLINE) {
                //存在子设备
                ViewUtils.show(funcIcon);
            } else {
                ViewUtils.hide(funcIcon);
            }
        }

        @Override
        void bindOffline() {
            // Dims the whole card to half opacity and hides the function icon, so its sub-items
            // click cannot fire.
            cardView.setAlpha(0.5f);
            ViewUtils.hide(funcIcon);
        }

        /**
         * itemClickListener reads these tags, so they must be set on every bind or a recycled view
         * would report its previous item.
         */
        private void setItemTags(HomeItemUIBean data) {
            cardView.setTag(data);
            funcIcon.setTag(data);
            itemLayout.setTag(data);
        }

        @Override
        void bindLayout(HomeItemUIBean homeItem) {
            // The order matters: tags, then content, then bindItem. The padding check below reads
            // the funcIcon visibility that bindOnline or bindOffline has just set.
            setItemTags(homeItem);
            bindContent(homeItem);
            bindItem(homeItem);

            // If either the function icon or the room line is visible, the name gets the smaller
            // 8dp top padding.
            if (funcIcon.getVisibility() == View.VISIBLE || roomText.getVisibility() == View.VISIBLE) {
                nameText.setPadding(0,
                        nameText.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                        0,
                        0
                );
            } else {
                //房间名称和功能图标都不显示时，加大顶部padding
                nameText.setPadding(0,
                        nameText.getResources().getDimensionPixelOffset(R.dimen.dp_18),
                        0,
                        0
                );
            }
        }

    }
}
