// Stand-in for the framework's device service, on the SDK stand-in: relays device and group changes,
// parses dps into functions (booleans show On/Off and toggle on a tap; other values only show) and
// publishes dps to a device or to every device of a group.
package com.tuya.smart.commonbiz.api;

import com.google.gson.JsonObject;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.home.sdk.StubState;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceServiceStandIn extends AbsDeviceService {
    private final Map<Object, StubState.Listener> relays = new HashMap<>();

    @Override
    public void registerStatusListener(OnDeviceStatusListener deviceListener, OnGroupStatusListener groupListener) {
        StubState.Listener relay = new StubState.Listener() {
            @Override
            public void onDeviceOnline(String devId, boolean online) {
                deviceListener.onDeviceOnlineChanged(devId, online);
            }

            @Override
            public void onDeviceRenamed(String devId, String name) {
                deviceListener.onDeviceNameChanged(devId, name);
            }

            @Override
            public void onDeviceRemoved(String devId) {
                deviceListener.onDeviceRemoved(devId);
            }

            @Override
            public void onGroupRenamed(long groupId, String name) {
                groupListener.onGroupNameChanged(groupId, name);
            }

            @Override
            public void onGroupRemoved(long groupId) {
                groupListener.onGroupRemoved(groupId);
            }
        };
        relays.put(deviceListener, relay);
        StubState.get().listeners.add(relay);
    }

    @Override
    public void unregisterStatusListener(OnDeviceStatusListener deviceListener, OnGroupStatusListener groupListener) {
        StubState.get().listeners.remove(relays.remove(deviceListener));
    }

    @Override
    public void onItemsRemoved(List<String> devIds, List<Long> groupIds) {
    }

    @Override
    public IClientParseBean getDeviceParseBean(String devId) {
        DeviceBean device = StubState.get().device(devId);
        return device == null ? null : parse(device, device.online);
    }

    /** A group shows the functions of its first device and is online while any device is. */
    @Override
    public IClientParseBean getGroupParseBean(long groupId) {
        GroupBean group = StubState.get().group(groupId);
        List<DeviceBean> devices = group == null ? new ArrayList<>() : group.getDeviceBeans();
        if (devices.isEmpty()) {
            return null;
        }
        boolean online = false;
        for (DeviceBean device : devices) {
            online |= device.online;
        }
        return parse(devices.get(0), online);
    }

    private static IClientParseBean parse(DeviceBean device, boolean online) {
        final List<IDpParseBean> dps = new ArrayList<>();
        boolean hasSwitch = false;
        boolean anyOn = false;
        for (Map.Entry<String, Object> dp : device.dps.entrySet()) {
            final String name = device.dpNames.containsKey(dp.getKey()) ? device.dpNames.get(dp.getKey()) : dp.getKey();
            final boolean bool = dp.getValue() instanceof Boolean;
            final boolean on = bool && (Boolean) dp.getValue();
            hasSwitch |= bool;
            anyOn |= on;
            final String status = bool ? (on ? "On" : "Off") : String.valueOf(dp.getValue());
            final String dpId = dp.getKey();
            dps.add(new IDpParseBean() {
                public String getDpId() { return dpId; }
                public String getName() { return name; }
                public String getIconFont() { return "&#9679;"; }
                public String getStatus() { return status; }
                public boolean isBool() { return bool; }
                public boolean isOn() { return on; }

                public String getClickDps() {
                    if (!bool) {
                        return null;
                    }
                    JsonObject command = new JsonObject();
                    command.addProperty(dpId, !on);
                    return command.toString();
                }
            });
        }
        final int switchStatus = !online ? -1 : !hasSwitch ? 0 : anyOn ? 1 : 2;
        return new IClientParseBean() {
            public int getSwitchStatus() { return switchStatus; }
            public List<IDpParseBean> getDpParseBeans() { return dps; }
        };
    }

    @Override
    public void publishDps(String devId, String dps, IResultCallback callback) {
        DeviceBean device = StubState.get().device(devId);
        if (device == null || !device.online) {
            if (callback != null) {
                StubState.post(() -> callback.onError("DEVICE_OFFLINE", "device " + devId + " is offline or gone"));
            }
            return;
        }
        StubState.post(() -> {
            // A real device reports new dp values only after it acts on the command, but here they
            // are written into the state and sent to listeners at once, before onSuccess runs.
            StubState.get().publishDps(devId, dps);
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void publishDps(long groupId, String dps, IResultCallback callback) {
        GroupBean group = StubState.get().group(groupId);
        if (group == null) {
            if (callback != null) {
                StubState.post(() -> callback.onError("GROUP_NOT_EXIST", "group " + groupId + " not found"));
            }
            return;
        }
        StubState.post(() -> {
            for (DeviceBean device : group.getDeviceBeans()) {
                if (device.online) {
                    StubState.get().publishDps(device.devId, dps);
                }
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }
}
