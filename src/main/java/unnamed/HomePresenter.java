/*
 * Callers are expected to call onViewsCreated, prepare, then start, with onDestroy at the end
 * undoing the event bus, homepage service and data manager registrations. reloadData asks
 * FamilyHomeDataManager to refresh the current home, and the result arrives as a
 * HomeDataChangedEvent on the main thread, which clears the loading flag and pushes tabs and items
 * into the view. No item list is kept here: getDisplayItems reads the manager's list on each call,
 * so counts, emptiness and device lookups follow its latest state. Dp taps go to DpControlEvents,
 * and each DpControlEventModel received here is sent through DpStatusModel.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.group.api.AbsHomepageService;
import com.tuya.smart.group.api.HomepageServiceListener;
import com.tuya.smart.group.event.DpControlEvent;
import com.tuya.smart.group.event.LedRoomRelationChangedEvent;
import com.tuya.smart.group.model.manager.FamilyHomeDataManager;
import com.tuya.smart.group.service.HomepageServiceImpl;
import com.tuya.smart.group.view.api.IHomeListView;
import com.tuya.smart.group.view.bean.ClientDpUiBean;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.HomeProperty;
import com.tuya.smart.group.view.bean.RoomUIBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.ledgroup.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.ledgroup.activity.GroupSelectTypeActivity;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's presenter: loads the current home's items through FamilyHomeDataManager, builds
 * its room tabs ("all" first) and reloads on group and room changes; item taps open the group
 * pages, dp taps control the device or group.
 */
public class HomePresenter extends BasePresenter implements FamilyHomeDataManager.OnDataGetListener,
        HomepageServiceListener, LedRoomRelationChangedEvent, DpControlEvent {
    private final Activity activity;
    private final IHomeListView view;
    private final DpStatusModel dpStatusModel;
    /**
     * Current home's id, read from HomeManager by prepare and again by reloadData when the user
     * switched homes; 0 when no family service is registered.
     */
    private long homeId;
    /**
     * SDK handle for homeId, rebuilt whenever homeId changes so that getHome returns the handle of
     * the home now shown.
     */
    private ITuyaHome home;
    /**
     * Set by the manager's onDataReady callback and never cleared in this class.
     */
    private boolean dataReady;
    /**
     * True from a reload request until the data event arrives, and also set by onUpdateState;
     * isLoading reports it.
     */
    private boolean loading;

    public HomePresenter(Activity activity, IHomeListView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        dpStatusModel = new DpStatusModel(activity);
    }

    /**
     * The bus registration lets this presenter receive the data, dp and room events; the homepage
     * service listener is set only when such a service is registered.
     */
    public void onViewsCreated() {
        TuyaSdk.getEventBus().register(this);
        HomepageServiceImpl homepageService = homepageService();
        if (homepageService != null) {
            homepageService.setListener(this);
        }
    }

    /**
     * Must run before start: it binds the data manager's callbacks to this presenter and registers
     * the upgrade listener for the home id read here.
     */
    public void prepare() {
        homeId = HomeManager.getInstance().getCurrentHomeId();
        home = TuyaHomeSdk.newHomeInstance(homeId);
        FamilyHomeDataManager manager = FamilyHomeDataManager.getInstance();
        manager.setDataGetListener(this);
        manager.registerListeners();
        manager.registerUpgradeListener(homeId);
    }

    public void start() {
        reloadData();
    }

    /**
     * Shows or hides the offline tip from current connectivity, picks up a home switch, then
     * starts an asynchronous refresh whose result arrives in onEventMainThread.
     */
    public void reloadData() {
        if (NetworkStateHelper.getOnlineState() == NetworkState.OnlineState.OFFLINE) {
            view.showNetWorkTipView(R.string.home_network_tip);
        } else {
            view.hideNetWorkTipView();
        }
        // Comparing with HomeManager catches a home switched while this page was alive; the SDK
        // home handle is rebuilt only in that case.
        if (homeId != HomeManager.getInstance().getCurrentHomeId()) {
            homeId = HomeManager.getInstance().getCurrentHomeId();
            home = TuyaHomeSdk.newHomeInstance(homeId);
        }
        loading = true;
        FamilyHomeDataManager.getInstance().updateFamilyHome(homeId);
    }

    public void onPullRefresh() {
        reloadData();
    }

    public void onEventMainThread(HomeDataChangedEvent event) {
        loading = false;
        view.loadFinish();
        // On error the shown list is left unchanged and only the error state is shown; on success
        // the update button is hidden, tabs and items are rebuilt, then a Bluetooth scan starts.
        if (event.getError() != null) {
            view.updateNoneDataByError();
            return;
        }
        view.showUpdateBt(false);
        updateView(event.getItems());
        view.startBluetoothScan();
    }

    /**
     * With items, an "all devices" tab with id -1 comes first, followed by one tab per room in the
     * SDK's order; with no items the tab list stays empty. Nothing is updated when the SDK has no
     * bean for homeId. A home with two rooms and five items gives three tabs and a HomeProperty
     * with count 5.
     */
    private void updateView(List<HomeItemUIBean> items) {
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        if (homeBean == null) {
            return;
        }
        List<RoomUIBean> rooms = new ArrayList<>();
        if (!items.isEmpty()) {
            rooms.add(new RoomUIBean(-1L, activity.getString(R.string.home_all_devices)));
            for (RoomBean room : homeBean.getRooms()) {
                rooms.add(new RoomUIBean(room.getRoomId(), room.getName()));
            }
        }
        view.updateFamilyName(homeBean.getName());
        view.updateData(new HomeProperty(homeBean.getName(), items.size()), rooms, items);
    }

    /**
     * False when the home bean is missing, so the control is then posted as non-admin.
     */
    private boolean isAdmin() {
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        return homeBean != null && homeBean.isAdmin();
    }

    public boolean isDataReady() {
        return dataReady;
    }

    /**
     * Only ids that mark a device are counted, so groups in the list do not add to the count.
     */
    public int getDeviceCount() {
        int count = 0;
        for (HomeItemUIBean item : getDisplayItems()) {
            if (HomeItemUIBean.isDevice(item.getId())) {
                count++;
            }
        }
        return count;
    }

    public void onNetworkTipClick() {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * Creating a group starts in the room of the page shown ("-1": no room).
     */
    public void onAddDeviceClick(String roomId) {
        GroupSelectTypeActivity.launch(activity, roomId);
    }

    /**
     * Opens the group management route for the whole home; onItemLongClick uses the same route
     * with the item's id added.
     */
    public void onRoomSetClick() {
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        UrlRouter.execute(activity, "group_management", bundle);
    }

    /**
     * The first toolbar button creates a group with no room preselected.
     */
    public void onFirstToolClick() {
        onAddDeviceClick("-1");
    }

    public void onSecondToolClick() {
        onRoomSetClick();
    }

    /**
     * A group opens its edit page.
     */
    public void onItemClick(HomeItemUIBean item) {
        // Only groups react to a tap. The group id is the part of the item id after the group
        // prefix, so the prefix followed by "42" gives 42.
        if (item.isGroup()) {
            Intent intent = new Intent(activity, GroupDeviceListActivity.class);
            intent.putExtra("extra_group_id", Long.parseLong(item.getId().substring(HomeItemUIBean.ID_START_GROUP.length())));
            activity.startActivity(intent);
        }
    }

    public void onItemLongClick(HomeItemUIBean item) {
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        bundle.putString("uiBeanId", item.getId());
        UrlRouter.execute(activity, "group_management", bundle);
    }

    /**
     * Shows or hides the item's functions; an opened item folds the others.
     */
    public void onFuncClick(HomeItemUIBean item) {
        // Flips the tapped item's sub-item visibility in the manager's list, then redraws the view
        // from a copy of that list.
        FamilyHomeDataManager.getInstance().updateSubItemsVisibility(getDisplayItems(), item, !item.isShowAllSubItems());
        updateView(new ArrayList<>(getDisplayItems()));
    }

    /**
     * Admin rights are read again on each tap from the cached home bean.
     */
    public void onDpClick(ClientDpUiBean dp) {
        DpControlEvents.postControlEvent(dp, isAdmin());
    }

    public void onSubItemsClick(List<ClientDpUiBean> dps) {
        DpControlEvents.postControlEvents(dps, isAdmin());
    }

    @Override
    public void onEvent(DpItemList deviceItem) {
        // Each model in the list is handled as a single tap, in list order.
        for (DpControlEventModel event : deviceItem.getItems()) {
            onEvent(event);
        }
    }

    /**
     * Publishes the dps a tap on the function sends, to the device or the group.
     */
    @Override
    public void onEvent(DpControlEventModel event) {
        // An id with no parse rules does nothing.
        IClientParseBean parseBean = FamilyHomeDataManager.getInstance().getClientParseBean(event.getUiId());
        if (parseBean == null) {
            return;
        }
        for (IDpParseBean dp : parseBean.getDpParseBeans()) {
            // Only the tapped dp is used, and only when it defines dps to send on a click.
            if (dp.getDpId().equals(event.getDpId()) && dp.getClickDps() != null) {
                // The item id decides whether the group channel or the device channel sends the
                // dps.
                int result = HomeItemUIBean.isGroup(event.getUiId())
                        ? dpStatusModel.controlGroupDp(event.getUiId(), dp.getClickDps())
                        : dpStatusModel.controlDeviceDp(event.getUiId(), dp.getClickDps());
                // A result of -2 shows the network error toast; any other result shows nothing.
                if (result == -2) {
                    ToastUtil.showToast(activity, R.string.equipment_network_error);
                }
            }
        }
    }

    /**
     * Group changes, room moves and homepage changes each trigger a full reload.
     */
    public void onEvent(GroupChangedEventModel event) {
        reloadData();
    }

    @Override
    public void onEvent(LedRoomRelationChangedModel event) {
        reloadData();
    }

    @Override
    public void onHomepageChanged() {
        reloadData();
    }

    /**
     * True when the shown list holds an item whose id is the device prefix followed by devId.
     */
    @Override
    public boolean containsDevice(String devId) {
        for (HomeItemUIBean item : getDisplayItems()) {
            if (item.getId().equals(HomeItemUIBean.ID_START_DEV + devId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDataReady() {
        dataReady = true;
    }

    /**
     * The hasDevices flag is ignored; only the loading state is kept.
     */
    @Override
    public void onUpdateState(boolean isLoading, boolean hasDevices) {
        loading = isLoading;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isEmpty() {
        return getDisplayItems().isEmpty();
    }

    /**
     * Always the manager's current list; no copy is held here.
     */
    @Override
    public List<HomeItemUIBean> getDisplayItems() {
        return FamilyHomeDataManager.getInstance().getHomeItems();
    }

    @Override
    public ITuyaHome getHome() {
        return home;
    }

    /**
     * Null when no homepage service is registered; the cast requires that the registered service
     * be a HomepageServiceImpl.
     */
    private static HomepageServiceImpl homepageService() {
        return (HomepageServiceImpl) MicroServiceManager.getInstance().findService(AbsHomepageService.class.getName());
    }

    /**
     * Clears the listeners set by onViewsCreated and prepare, then releases the shared data
     * manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        HomepageServiceImpl homepageService = homepageService();
        if (homepageService != null) {
            homepageService.setListener(null);
        }
        FamilyHomeDataManager manager = FamilyHomeDataManager.getInstance();
        manager.setDataGetListener(null);
        manager.release();
    }
}
