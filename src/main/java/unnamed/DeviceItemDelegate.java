/*
 * Draws one device row of the home list for each HomeItemUIBean element. isForViewType claims
 * those positions. onCreateViewHolder inflates the row and attaches click, long-click and
 * function-point listeners once per holder. onBindViewHolder hands the item to
 * DeviceViewHolder.bindLayout and then sets the row's top margin by position. Click handling reads
 * the bound item back from the view tags that bindTags sets on every bind, so the listeners never
 * hold an item themselves. bindLayout fills room, icon, name, sensor status and BLE indicator,
 * lets HomeItemViewHolder.bindItem choose online or offline styling, and finally anchors the text
 * column beside the sensor view when that view is shown.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.group.view.base.adapter.BaseFuncFlowAdapter;
import com.tuya.smart.group.view.bean.BleOnlineStatus;
import com.tuya.smart.group.view.bean.ClientDpUiBean;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.IHomeUIItem;
import com.tuya.smart.group.view.classic.widget.SensorStatusView;
import com.tuya.smart.uispecs.component.FlowLayout;

import java.util.List;

public class DeviceItemDelegate extends ItemDelegate {

    // dp_20
    private static final int horizontalPadding = AppContextHolder.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20);
    // dp_10
    private static final int itemRightMargin = AppContextHolder.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);

    public DeviceItemDelegate(LayoutInflater inflater, Context context) {
        super(inflater, context);
    }

    @Override
    protected boolean isForViewType(Object object, int position) {
        // The object is treated as the whole row list, and the position must lie within it.
        return isDeviceItem((List<IHomeUIItem>) object, position);
    }

    protected boolean isDeviceItem(List<IHomeUIItem> items, int position) {
        return items.get(position) instanceof HomeItemUIBean;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the row gets layout params built for the parent but is not
        // added to it; RecyclerView adds the view itself.
        View itemView = inflater.inflate(R.layout.group_classic_item_dev_few_na, parent, false);

        DeviceViewHolder holder = new DeviceViewHolder(itemView, inflater);

        // Listeners are attached once per holder and stay across rebinds; the item they act on is
        // taken from the view tag at click time.
        ViewUtils.setClickListener(holder.cardView, clickListener);
        ViewUtils.setClickListener(holder.funcView, clickListener);
        // Function-point taps inside the flow layout go to eventListener, which is read when the
        // tap happens rather than when the holder is built.
        holder.funcAdapter.setOnDpClickViewListener(new BaseFuncFlowAdapter.OnDpClickViewListener() {
            @Override
            public void onDpClick(ClientDpUiBean clientDpUiBean) {
                eventListener.onDpClick(clientDpUiBean);
            }
        });
        itemView.setOnLongClickListener(longClickListener);
        // This field is shared by all rows of this delegate; bindViewHolder reassigns it to the
        // bound holder's params before changing them.
        itemLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        return holder;
    }

    private ViewGroup.MarginLayoutParams itemLayoutParams;

    @Override
    protected void onBindViewHolder(Object object, int position, RecyclerView.ViewHolder holder, List payloads) {
        bindViewHolder((List<IHomeUIItem>) object, position, holder, payloads);
    }

    /**
     * Payloads are not inspected, so every bind, including a partial change notification, redraws
     * the whole row.
     */
    protected void bindViewHolder(List<IHomeUIItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ((DeviceViewHolder) holder).bindLayout((HomeItemUIBean) items.get(position));
        itemLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The first row gets a dp_10 gap above it and every other row gets dp_5; the params object
        // belongs to this holder's view and is changed in place.
        if (position == 0) {
            itemLayoutParams.topMargin = AppContextHolder.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);
        } else {
            itemLayoutParams.topMargin = AppContextHolder.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5);
        }
    }

    @Override
    public void clear() {

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is reported to the view tracker before it is handled.
            ViewTrackerAgent.onClick(v);
            // The tag is the HomeItemUIBean last bound to this view by bindTags.
            HomeItemUIBean item = (HomeItemUIBean) v.getTag();
            // Card taps go to onItemClick, taps on the function label go to onFuncClick, and any
            // other view id is ignored.
            if (v.getId() == R.id.cv_dev_item) {
                eventListener.onItemClick(item);
            } else if (v.getId() == R.id.tv_dev_func) {
                eventListener.onFuncClick(item);
            }
        }
    };

    /**
     * Looks up its child views once in the constructor and owns its own BaseFuncFlowAdapter,
     * attached to its flow layout, so the function lists of different rows never share an adapter.
     */
    static final class DeviceViewHolder extends HomeItemViewHolder {
        private TextView nameView;
        private TextView roomView;
        private TextView funcView;
        private SimpleDraweeView iconView;
        private SensorStatusView sensorStatusView;
        private LinearLayout composeLayout;
        private CardView cardView;
        private ConstraintLayout itemLayout;
        private FlowLayout funcFlowLayout;
        private ImageView bleStatusIcon;

        private BaseFuncFlowAdapter funcAdapter;

        private DeviceViewHolder(View itemView, LayoutInflater inflater) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_dev_name);
            roomView = itemView.findViewById(R.id.tv_dev_room);
            funcView = itemView.findViewById(R.id.tv_dev_func);
            iconView = itemView.findViewById(R.id.iv_dev_icon);
            sensorStatusView = itemView.findViewById(R.id.sensor_dev_status);
            composeLayout = itemView.findViewById(R.id.ll_dev_compose);
            cardView = itemView.findViewById(R.id.cv_dev_item);
            itemLayout = itemView.findViewById(R.id.cl_item);
            funcFlowLayout = itemView.findViewById(R.id.fl_dev_func);
            bleStatusIcon = itemView.findViewById(R.id.iv_ble_online_status);

            funcAdapter = new BaseFuncFlowAdapter(inflater);
            funcFlowLayout.setAdapter(funcAdapter);
        }

        private void bindRoom(HomeItemUIBean item) {
            // TextUtils.isEmpty treats null and an empty string alike, so any row without a room
            // hides the label entirely.
            if (TextUtils.isEmpty(item.getRoomBelong())) {
                ViewUtils.hide(roomView);
            } else {
                ViewUtils.show(roomView);
                roomView.setText(item.getRoomBelong());
            }
        }

        private void bindDevice(HomeItemUIBean item) {
            // A null icon URL, or a category equal to the literal below, falls back to the bundled
            // default drawable.
            if (item.getIconUrl() == null || item.getCategory().equals("wf_ble_dj")) {
                iconView.setImageResource(R.drawable.group_dev_default_icon);
            } else {
                iconView.setImageURI(item.getIconUrl());
            }
            nameView.setText(item.getTitle());
            // A BLE_OFFLINE status forces the offline state passed to the sensor view; any other
            // status defers to item.isOnline().
            boolean isOnline = item.getBleOnlineStatus() == BleOnlineStatus.BLE_OFFLINE ? false : item.isOnline();
            sensorStatusView.setStatus(item.getMonitorUIBean(),
                    item.getSensorUIBeanList(),
                    item.getSwitchStatus(),
                    isOnline,
                    item.isUpdating());

            // When the sensor view is visible, its width becomes a quarter of the screen width
            // minus dp_20; for example, a 1080 px screen with dp_20 at 60 px gives (1080 - 60) / 4
            // = 255 px.
            if (sensorStatusView.getVisibility() == View.VISIBLE) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sensorStatusView.getLayoutParams();
                layoutParams.width = (ScreenUtils.getScreenWidth(sensorStatusView.getContext())
                        - sensorStatusView.getResources().getDimensionPixelOffset(R.dimen.dp_20)) / 4;
                sensorStatusView.setLayoutParams(layoutParams);
            }

            // INVISIBLE hides the BLE indicator; BLE_ONLINE shows the online drawable, and any
            // other status shows the offline one.
            if (item.getBleOnlineStatus() == BleOnlineStatus.INVISIBLE) {
                bleStatusIcon.setVisibility(View.GONE);
            } else {
                bleStatusIcon.setVisibility(View.VISIBLE);
                bleStatusIcon.setImageResource(item.getBleOnlineStatus() == BleOnlineStatus.BLE_ONLINE ?
                        R.drawable.homepage_base_ble_online :
                        R.drawable.homepage_base_ble_offline);
            }

            Context context = cardView.getContext();
            CardStyler.apply(
                    cardView,
                    ContextCompat.getColor(context, R.color.white),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                    ContextCompat.getColor(context, R.color.dev_card_shadow),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_1));
        }

        @Override
        void bindOnline(HomeItemUIBean item) {
            // Alpha is reset here because bindOffline dims the card to 0.5, and this holder may be
            // recycled from an offline row.
            cardView.setAlpha(1f);

            itemLayout.setBackgroundResource(0);
            // The function label and flow are hidden when the item has no sub-items or its BLE
            // status is offline, even though the row itself keeps the online styling.
            if (!item.hasSubItems() || item.getBleOnlineStatus() == BleOnlineStatus.BLE_OFFLINE) {
                ViewUtils.hide(funcFlowLayout);
                ViewUtils.hide(funcView);
            } else {
                ViewUtils.show(funcView);
                ViewUtils.show(funcFlowLayout);
                funcView.setText(R.string.device_functions_off);
                funcAdapter.setData(item.getDeviceUiBeanList());
                // This overrides the show call above: the flow stays visible only while
                // isShowAllSubItems is true, and the label's end drawable switches between the
                // expand and collapse images to match.
                funcFlowLayout.setVisibility(item.isShowAllSubItems() ? View.VISIBLE : View.GONE);
                funcView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        item.isShowAllSubItems() ? R.drawable.homepage_classic_flew_item_quick_expand :
                                R.drawable.homepage_classic_flew_item_quick_collapse, 0);
            }
        }

        @Override
        void bindOffline() {
            // Offline and updating rows are dimmed to half opacity and lose the function label and
            // flow, so no function click can come from them.
            cardView.setAlpha(0.5f);
            itemLayout.setBackgroundResource(0);
            ViewUtils.hide(funcFlowLayout);
            ViewUtils.hide(funcView);
        }

        private void bindTags(HomeItemUIBean item) {
            // clickListener reads these tags, so they must be set before the row can be tapped.
            cardView.setTag(item);
            funcView.setTag(item);
        }

        @Override
        void bindLayout(HomeItemUIBean item) {
            // Order matters: the constraint step at the end reads the sensor view's visibility, so
            // it must run after bindDevice has called setStatus.
            bindTags(item);

            bindRoom(item);
            bindDevice(item);
            bindItem(item);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) composeLayout.getLayoutParams();
            // With the sensor view shown, the text column ends at the sensor view's left edge;
            // otherwise it ends at the parent's right edge. The other constraint is set to UNSET
            // each time because a recycled row may still carry the one from its previous item.
            if (sensorStatusView.getVisibility() == View.VISIBLE) {
                layoutParams.rightToLeft = R.id.sensor_dev_status;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.rightMargin = itemRightMargin;
            } else {
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.rightMargin = itemRightMargin;
            }
            // Reassigning the params makes the changed constraints take effect.
            composeLayout.setLayoutParams(layoutParams);
        }
    }
}
