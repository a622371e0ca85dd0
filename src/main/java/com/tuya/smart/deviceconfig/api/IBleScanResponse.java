package com.tuya.smart.deviceconfig.api;

/**
 * Told when a scan finds a device.
 */
public interface IBleScanResponse {
    void onDeviceFound();
}
