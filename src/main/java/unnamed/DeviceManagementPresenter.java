/*
 * Drives the device management page for the home whose id came in the starting intent (0 if
 * absent). The selection is kept twice: as Boolean.TRUE in each item's tag for the cards, and in
 * selectedItems for removal. removeSelectedDevices sends one SDK call per selected item,
 * dismissing groups and removing devices, and counts the answers down in pendingRemovals. While
 * that count is above zero the selection cannot change, and the last answer reloads the list.
 * saveOrder sends the ids of the items in the order given.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.group.device.management.view.IDeviceManagementFragment;
import com.tuya.smart.group.model.manager.FamilyHomeDataManager;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.HomeProperty;
import com.tuya.smart.group.view.bean.Style;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The device management page's work on the home "homeId": its items as the home page has them,
 * the selection (kept in each item's tag), removing the selected groups and devices from the home
 * and storing the order.
 */
public class DeviceManagementPresenter extends BasePresenter {
    private final IDeviceManagementFragment view;
    private final long homeId;
    private final List<HomeItemUIBean> selectedItems = new ArrayList<>();
    /**
     * Number of removal callbacks still to come; it is zero when no removal is running.
     */
    private int pendingRemovals;

    public DeviceManagementPresenter(Activity activity, IDeviceManagementFragment view) {
        super(activity);
        this.view = view;
        this.homeId = activity.getIntent().getLongExtra("homeId", 0);
    }

    public void loadDevices() {
        view.showDeviceList(FamilyHomeDataManager.getInstance().getHomeItems());
    }

    /**
     * The style the home page shows the items in.
     */
    public Style getStyle() {
        // Builds a HomeProperty from the item count alone, so the style depends only on how many
        // items the home has.
        return new HomeProperty(null, FamilyHomeDataManager.getInstance().getHomeItems().size()).getStyle();
    }

    /**
     * Adds the item without setting its tag and without checking for duplicates or a running
     * removal.
     */
    public void selectItem(HomeItemUIBean item) {
        selectedItems.add(item);
        view.setRemoveEnabled(true);
    }

    /**
     * Returns false while a removal runs: the selection stays as it is.
     */
    public boolean toggleSelection(HomeItemUIBean item) {
        if (pendingRemovals > 0) {
            return false;
        }
        if (Boolean.TRUE.equals(item.getTag())) {
            item.setTag(null);
            selectedItems.remove(item);
        } else {
            item.setTag(true);
            selectedItems.add(item);
        }
        view.setRemoveEnabled(!selectedItems.isEmpty());
        return true;
    }

    public void removeSelectedDevices() {
        if (selectedItems.isEmpty() || pendingRemovals > 0) {
            return;
        }
        // The full count is set before any request goes out, so a callback that answers at once
        // cannot bring it to zero early.
        pendingRemovals = selectedItems.size();
        // Loops over a copy because success callbacks remove items from selectedItems.
        for (HomeItemUIBean item : new ArrayList<>(selectedItems)) {
            IResultCallback callback = new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    // A failed item stays selected but still counts toward completion.
                    view.showText(error);
                    onRemoved();
                }

                @Override
                public void onSuccess() {
                    selectedItems.remove(item);
                    onRemoved();
                }
            };
            // The id's type decides the call: a Long is a group to dismiss, and a String is a
            // device to remove from the home.
            Object id = sdkId(item);
            if (id instanceof Long) {
                TuyaHomeSdk.newGroupInstance((Long) id).dismissGroup(callback);
            } else {
                TuyaHomeSdk.newHomeInstance(homeId).removeDevice((String) id, callback);
            }
        }
    }

    private void onRemoved() {
        // Only the last callback reloads the list and updates the remove button; with 3 items
        // selected, the third answer brings the count from 1 to 0.
        if (--pendingRemovals == 0) {
            view.setRemoveEnabled(!selectedItems.isEmpty());
            loadDevices();
        }
    }

    /**
     * Stores the order of the items, the first one shown first.
     */
    public void saveOrder(List<HomeItemUIBean> items) {
        List<Object> ids = new ArrayList<>();
        for (HomeItemUIBean item : items) {
            ids.add(sdkId(item));
        }
        TuyaHomeSdk.newHomeInstance(homeId).sortDisplayOrder(ids, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                view.onUpdateFailure(code, error);
            }

            @Override
            public void onSuccess() {
                view.onUpdateSuccess();
            }
        });
    }

    /**
     * A group's id (Long) or a device's devId (String).
     */
    private static Object sdkId(HomeItemUIBean item) {
        // The group prefix followed by 12 gives Long 12; any other id is treated as a device and
        // loses the length of the device prefix.
        String id = item.getId();
        if (HomeItemUIBean.isGroup(id)) {
            return Long.valueOf(id.substring(HomeItemUIBean.ID_START_GROUP.length()));
        }
        return id.substring(HomeItemUIBean.ID_START_DEV.length());
    }
}
