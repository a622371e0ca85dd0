/*
 * Turns the home's DeviceBeans into home page items and keeps those items current. On each
 * HomeBean event it first moves its dp listener to the home that the data listener currently
 * reports, then lets the base class rebuild the items. Dp updates, online changes and upgrade
 * changes each patch the matching item in place and ask FamilyHomeDataManager to notify. Clearing
 * the data listener also unregisters the dp listener, so a detached source stops getting dp
 * updates.
 */
package unnamed;

import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.group.model.manager.FamilyHomeDataManager;
import com.tuya.smart.group.view.bean.BleOnlineStatus;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * The home's devices as "dev-<devId>" items, kept current as their dps, names, online state and
 * upgrades change.
 */
public class DeviceDataSource extends HomeDataSource<String, DeviceBean> {
    private ITuyaHome watchedHome;

    /**
     * Only a device that is both in the last HomeBean and shown as an item is refreshed; the dps
     * string is not read, and the device service's current parse of the device is used instead.
     */
    private final ITuyaHomeDeviceStatusListener dpListener = new ITuyaHomeDeviceStatusListener() {
        @Override
        public void onDeviceDpUpdate(String devId, String dps) {
            DeviceBean device = beans.get(devId);
            HomeItemUIBean item = findItem(prefix() + devId);
            if (device != null && item != null) {
                refreshFunctions(item, device);
                FamilyHomeDataManager.getInstance().notifyIfDataReady();
            }
        }
    };

    @Override
    public void setDataGetListener(FamilyHomeDataManager.OnDataGetListener listener) {
        // This runs before super clears dataGetListener, because onEvent reads the home from that
        // listener, so the home watch ends together with the listener.
        if (listener == null && watchedHome != null) {
            watchedHome.unRegisterHomeDeviceStatusListener(dpListener);
            watchedHome = null;
        }
        super.setDataGetListener(listener);
    }

    @Override
    public void onEvent(HomeBean home) {
        ITuyaHome current = dataGetListener.getHome();
        // The listener is moved only when the home changes, so repeated events for the same home
        // never register it twice.
        if (current != watchedHome) {
            if (watchedHome != null) {
                watchedHome.unRegisterHomeDeviceStatusListener(dpListener);
            }
            watchedHome = current;
            if (current != null) {
                current.registerHomeDeviceStatusListener(dpListener);
            }
        }
        // The watch is moved first, so dp updates for the new home can reach the items the base
        // class builds now.
        super.onEvent(home);
    }

    @Override
    protected String prefix() {
        return HomeItemUIBean.ID_START_DEV;
    }

    @Override
    protected List<DeviceBean> beansOf(HomeBean home) {
        return home.getDeviceList();
    }

    @Override
    protected String keyOf(DeviceBean bean) {
        return bean.getDevId();
    }

    @Override
    public String parseId(String id) {
        // Strips the prefix: the prefix followed by "abc" gives "abc". The base class calls this
        // only after checking the prefix.
        return id.substring(prefix().length());
    }

    @Override
    protected void fill(HomeItemUIBean item, DeviceBean device, HomeBean home) {
        item.setTitle(device.getName());
        item.setIconUrl(device.getIconUrl());
        item.setCategory(device.getCategory());
        item.setShared(device.isShare());
        item.setClientSortId(device.getDisplayOrder());
        fillRooms(item, home, device.getDevId());
        // Online state is set last because setting it also rebuilds the functions, whose switch
        // status depends on it.
        setOnline(item, device, device.isCloudOnline());
    }

    private void setOnline(HomeItemUIBean item, DeviceBean device, boolean online) {
        item.setOnline(online);
        // Bluetooth devices show their online state as a BLE badge; all other devices hide the
        // badge.
        if (device.isBluetooth()) {
            item.setBleOnlineStatus(online ? BleOnlineStatus.BLE_ONLINE : BleOnlineStatus.BLE_OFFLINE);
        } else {
            item.setBleOnlineStatus(BleOnlineStatus.INVISIBLE);
        }
        refreshFunctions(item, device);
    }

    private void refreshFunctions(HomeItemUIBean item, DeviceBean device) {
        AbsDeviceService service = deviceService();
        fillFunctions(item, service == null ? null : service.getDeviceParseBean(device.getDevId()));
        // This replaces the switch status from the parse, so an offline item always shows the
        // offline switch state.
        if (!item.isOnline()) {
            item.setSwitchStatus(HomeItemUIBean.SWITCH_STATUS_OUTLINE);
        }
    }

    /**
     * Applies an online change outside a full home load; a device that is not shown as an item is
     * ignored.
     */
    public void updateOnline(DeviceBean device, boolean online) {
        HomeItemUIBean item = findItem(prefix() + device.getDevId());
        if (item != null) {
            setOnline(item, device, online);
            FamilyHomeDataManager.getInstance().notifyIfDataReady();
        }
    }

    public void updateUpgrading(DeviceBean device, boolean upgrading) {
        HomeItemUIBean item = findItem(prefix() + device.getDevId());
        if (item != null) {
            item.setUpdating(upgrading);
            FamilyHomeDataManager.getInstance().notifyIfDataReady();
        }
    }
}
