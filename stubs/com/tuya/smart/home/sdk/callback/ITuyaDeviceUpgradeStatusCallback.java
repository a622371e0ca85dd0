// Stand-in for the home SDK's callback of device firmware upgrade states.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaDeviceUpgradeStatusCallback {
    enum UpgradeStatusEnum {
        UPDATING, SUCCESS, FAILURE, TIMEOUT
    }

    void onStatusUpgrade(String devId, UpgradeStatusEnum status);
}
