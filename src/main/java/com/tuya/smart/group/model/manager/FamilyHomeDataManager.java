/*
 * Keeps the home screen's item list together with two data sources, one for groups and one for
 * devices, behind one shared instance. Status listeners registered with the device service, plus
 * an SDK upgrade callback, push name, online, removal and upgrade changes into those sources.
 * Callers prune the item list against the ids the sources report, and look up each item's data
 * through the sources. registerListeners must run first, or removeUnboundItems and
 * getClientParseBean cannot reach the device service. release unregisters the status listeners and
 * drops the instance, so the next getInstance builds fresh sources.
 */
package com.tuya.smart.group.model.manager;

import android.text.TextUtils;

import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceStatusListener;
import com.tuya.smart.commonbiz.api.OnGroupStatusListener;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DeviceDataSource;
import unnamed.GroupDataSource;
import unnamed.HomeDataSource;
import unnamed.HomeDataUpdater;
import unnamed.LogUtil;
import unnamed.MicroServiceManager;

public final class FamilyHomeDataManager {
    /**
     * Order matters: the group source is added before the device source, so getItemDataById asks
     * groups first.
     */
    private List<HomeDataSource> dataSources = new ArrayList<>();
    /**
     * Iterators walk a snapshot, so the removeAll calls that follow each loop here do not throw
     * ConcurrentModificationException.
     */
    private List<HomeItemUIBean> homeItems = new CopyOnWriteArrayList<>();

    private GroupDataSource groupDataSource;
    private DeviceDataSource deviceDataSource;
    private HomeDataUpdater dataUpdater;

    private static volatile FamilyHomeDataManager instance;
    private AbsDeviceService deviceService;

    /**
     * Builds the manager on first use. After release() sets instance to null, the next call
     * creates a new manager with new sources and an empty item list.
     */
    public static FamilyHomeDataManager getInstance() {
        if (instance == null) {
            instance = new FamilyHomeDataManager();
        }
        return instance;
    }

    private FamilyHomeDataManager() {
        groupDataSource = new GroupDataSource();
        deviceDataSource = new DeviceDataSource();
        dataSources.add(groupDataSource);
        dataSources.add(deviceDataSource);

        dataUpdater = new HomeDataUpdater();
    }

    /**
     * If no AbsDeviceService is found, no status listeners are attached. deviceService then stays
     * null, so removal reports and parse-bean lookups are skipped.
     */
    public void registerListeners() {
        deviceService = (AbsDeviceService) MicroServiceManager.getInstance().findService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.registerStatusListener(deviceStatusListener, groupStatusListener);
        }
    }

    /**
     * Each call attaches upgradeStatusCallback to a home instance for homeId, so device upgrade
     * status flows into deviceDataSource.
     */
    public void registerUpgradeListener(long homeId) {
        TuyaHomeSdk.newHomeInstance(homeId).registerUpgradeStatusListener(upgradeStatusCallback);
    }

    /**
     * The same listener goes to both sources, so group and device loading report through one
     * callback.
     */
    public void setDataGetListener(OnDataGetListener dataGetListener) {
        groupDataSource.setDataGetListener(dataGetListener);
        deviceDataSource.setDataGetListener(dataGetListener);
    }

    /**
     * Prunes items with neither title nor icon before returning the live list, not a copy.
     */
    public List<HomeItemUIBean> getHomeItems() {
        removeEmptyItems();
        return homeItems;
    }

    /**
     * On every call, dataUpdater receives the pruned item list from getHomeItems.
     */
    public void notifyIfDataReady() {
        // 依次检查数据源, 直到某个数据源已就绪
        boolean isDataReady = false;
        for (HomeDataSource dataSource : dataSources) {
            if (!isDataReady && !dataSource.isReady()) {
                continue;
            }
            isDataReady = true;
        }
        // 通知外界刷新数据
        dataUpdater.notifyDataChanged(getHomeItems());
    }

    public void updateFamilyHome(long homeId) {
        dataUpdater.updateHome(homeId);
    }

    /**
     * An item counts as empty only when both its title and its icon URL are null or "". For
     * example, title "" with icon null is removed, while title "" with an icon URL is kept.
     */
    private void removeEmptyItems() {
        List<HomeItemUIBean> emptyItems = new ArrayList<>();
        for (HomeItemUIBean homeItemUIBean : homeItems) {
            if (TextUtils.isEmpty(homeItemUIBean.getTitle()) &&
                    TextUtils.isEmpty(homeItemUIBean.getIconUrl())) {
                emptyItems.add(homeItemUIBean);
            }
        }
        if (!emptyItems.isEmpty()) {
            homeItems.removeAll(emptyItems);
        }
    }

    /**
     * Gathers the valid ids from every source, then removes each item whose id is missing. Missing
     * device and group ids are parsed and collected for the service. Items whose id is still valid
     * but that have no title or icon are removed too, yet they are not reported. Missing ids that
     * are neither devices nor groups are removed without being reported.
     */
    public void removeUnboundItems() {
        List<String> validDataList = new ArrayList<>();
        for (HomeDataSource dataSource : dataSources) {
            validDataList.addAll(dataSource.getIds());
        }

        // 剔除有效数据集合中不存在的项目
        List<HomeItemUIBean> unboundItems = new ArrayList<>();
        List<String> unboundDevices = new ArrayList<>();
        List<Long> unboundGroups = new ArrayList<>();
        for (HomeItemUIBean homeItemUIBean : homeItems) {
            if (!validDataList.contains(homeItemUIBean.getId())) {
                unboundItems.add(homeItemUIBean);
                if (HomeItemUIBean.isDevice(homeItemUIBean.getId())) {
                    String devId = deviceDataSource.parseId(homeItemUIBean.getId());
                    unboundDevices.add(devId);
                } else if (HomeItemUIBean.isGroup(homeItemUIBean.getId())) {
                    Long groupId = groupDataSource.parseId(homeItemUIBean.getId());
                    unboundGroups.add(groupId);
                }
            } else {
                if (TextUtils.isEmpty(homeItemUIBean.getTitle()) &&
                        TextUtils.isEmpty(homeItemUIBean.getIconUrl())) {
                    unboundItems.add(homeItemUIBean);
                }
            }
        }
        if (!unboundItems.isEmpty()) {
            // 如果当前设备列表存在不属于有效数据列表的项目，则在设备列表中删除它
            homeItems.removeAll(unboundItems);
        }

        // 通知设备服务已移除的设备和群组
        if (deviceService != null) {
            // Called whenever the service exists, even when both lists are empty.
            deviceService.onItemsRemoved(unboundDevices, unboundGroups);
        }
    }

    public Object getItemData(HomeItemUIBean homeItemUIBean) {
        return getItemDataById(homeItemUIBean.getId());
    }

    /**
     * Returns the first non-null value across the sources in list order (group, then device).
     * Returns null when no source knows the id.
     */
    public Object getItemDataById(String id) {
        Object itemData = null;
        for (HomeDataSource dataSource : dataSources) {
            itemData = dataSource.getData(id);
            if (itemData != null) {
                return itemData;
            }
        }
        return itemData;
    }

    /**
     * The item whose id matches clickedItem gets isUnfold. Every other item also found in
     * groupsContent is collapsed. The method returns true if either case hit. Example: for clicked
     * A with isUnfold true and groupsContent [A, B], A unfolds, B collapses, and the result is
     * true. If neither A nor B is in homeItems, the result is false.
     */
    public boolean updateSubItemsVisibility(List<HomeItemUIBean> groupsContent, HomeItemUIBean clickedItem, boolean isUnfold) {
        boolean hasExist = false;
        for (HomeItemUIBean homeItemUIBean : homeItems) {
            if (clickedItem.getId().equals(homeItemUIBean.getId())) {
                homeItemUIBean.setShowAllSubItems(isUnfold);
                hasExist = true;
                continue;
            }
            // 折叠其他部分
            if (groupsContent != null && groupsContent.contains(homeItemUIBean)) {
                homeItemUIBean.setShowAllSubItems(false);
                hasExist = true;
            }
        }
        return hasExist;
    }

    /**
     * Here the device source is checked before the group source. The method returns null when
     * there is no device service or when neither source contains the id.
     */
    public IClientParseBean getClientParseBean(String id) {
        IClientParseBean clientParseBean = null;
        if (deviceService != null) {
            if (deviceDataSource.containsId(id)) {
                String devId = deviceDataSource.parseId(id);
                clientParseBean = deviceService.getDeviceParseBean(devId);
            } else if (groupDataSource.containsId(id)) {
                long groupId = groupDataSource.parseId(id);
                clientParseBean = deviceService.getGroupParseBean(groupId);
            }
        }
        return clientParseBean;
    }

    /**
     * Does not clear homeItems; it only makes getInstance build a new manager afterwards.
     */
    public void release() {
        if (deviceService != null) {
            deviceService.unregisterStatusListener(deviceStatusListener, groupStatusListener);
        }
        if (dataUpdater != null) {
            dataUpdater.release();
        }
        instance = null;
    }

    /**
     * Name and online changes are applied only when the SDK cache still holds the DeviceBean.
     * Unknown ids are ignored. Removal goes straight to the source by id, without a lookup.
     */
    private OnDeviceStatusListener deviceStatusListener = new OnDeviceStatusListener() {
        @Override
        public void onDeviceNameChanged(String devId, String name) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                deviceDataSource.updateName(deviceBean, name);
            }
        }

        @Override
        public void onDeviceOnlineChanged(String devId, boolean online) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                deviceDataSource.updateOnline(deviceBean, online);
            }
        }

        @Override
        public void onDeviceRemoved(String devId) {
            deviceDataSource.remove(devId);
        }
    };

    /**
     * UPDATING sets the upgrading flag to true, and any other status sets it to false. Devices
     * missing from the SDK cache are skipped.
     */
    private ITuyaDeviceUpgradeStatusCallback upgradeStatusCallback = new ITuyaDeviceUpgradeStatusCallback() {
        @Override
        public void onStatusUpgrade(String devId, UpgradeStatusEnum status) {
            LogUtil.info("Updating", "onStatusUpgrade->" + devId + "  enum:" + status);
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                if (status == UpgradeStatusEnum.UPDATING) {
                    deviceDataSource.updateUpgrading(deviceBean, true);

                } else {
                    deviceDataSource.updateUpgrading(deviceBean, false);

                }

            }
        }
    };

    /**
     * A rename needs a cached GroupBean and is otherwise ignored. Removal goes straight to the
     * group source.
     */
    private OnGroupStatusListener groupStatusListener = new OnGroupStatusListener() {
        @Override
        public void onGroupNameChanged(long groupId, String name) {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (groupBean != null) {
                groupDataSource.updateName(groupBean, name);
            }
        }

        @Override
        public void onGroupRemoved(long groupId) {
            groupDataSource.remove(groupId);
        }
    };

    /**
     * Handed to both data sources through setDataGetListener, so they can query and report the
     * screen's loading and display state.
     */
    public interface OnDataGetListener {

        boolean containsDevice(String devId);

        void onDataReady();

        void onUpdateState(boolean isLoading, boolean hasDevices);

        boolean isLoading();

        boolean isEmpty();

        List<HomeItemUIBean> getDisplayItems();

        ITuyaHome getHome();
    }
}
