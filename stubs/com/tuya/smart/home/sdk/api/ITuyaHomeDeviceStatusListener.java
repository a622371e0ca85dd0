// Stand-in for the home SDK's listener of dp changes of a home's devices.
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomeDeviceStatusListener {
    void onDeviceDpUpdate(String devId, String dps);
}
