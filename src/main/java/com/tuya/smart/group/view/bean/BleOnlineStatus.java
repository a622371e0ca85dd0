/*
 * Bluetooth online states, each carrying the lowercase text code that getDesc returns.
 */
package com.tuya.smart.group.view.bean;

public enum BleOnlineStatus {
    INVISIBLE("invisible"),
    BLE_ONLINE("ble_online"),
    BLE_OFFLINE("ble_offline"); // 该状态表示一定是蓝牙dev

    private String desc;

    BleOnlineStatus(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
