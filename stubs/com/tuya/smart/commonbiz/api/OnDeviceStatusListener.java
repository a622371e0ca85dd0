// Stand-in for the device service's listener of device changes.
package com.tuya.smart.commonbiz.api;

public interface OnDeviceStatusListener {
    void onDeviceNameChanged(String devId, String name);

    void onDeviceOnlineChanged(String devId, boolean online);

    void onDeviceRemoved(String devId);
}
