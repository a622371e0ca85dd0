package com.tuya.smart.deviceconfig.api;

import unnamed.BaseMicroService;

/**
 * Bluetooth scan for devices to add, shared by the pages that show found devices.
 */
public abstract class DeviceConfigService extends BaseMicroService {
    public abstract void startScan();

    public abstract void stopScan();

    public abstract void addScanListener(IBleScanResponse response);

    public abstract void removeScanListener(IBleScanResponse response);

    public abstract void release();
}
