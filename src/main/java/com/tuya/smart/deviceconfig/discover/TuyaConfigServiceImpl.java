/*
 * Implements DeviceConfigService by forwarding each call unchanged to the BleScanManager
 * singleton. Scan state and registered listeners therefore live in that manager and are shared by
 * every instance of this class.
 */
package com.tuya.smart.deviceconfig.discover;

import com.tuya.smart.deviceconfig.api.DeviceConfigService;
import com.tuya.smart.deviceconfig.api.IBleScanResponse;

import unnamed.BleScanManager;

public class TuyaConfigServiceImpl extends DeviceConfigService {
    @Override
    public void startScan() {
        BleScanManager.getInstance().startScan();
    }

    @Override
    public void stopScan() {
        BleScanManager.getInstance().stopScan();
    }

    @Override
    public void addScanListener(IBleScanResponse response) {
        BleScanManager.getInstance().addScanListener(response);
    }

    @Override
    public void removeScanListener(IBleScanResponse response) {
        BleScanManager.getInstance().removeScanListener(response);
    }

    /**
     * Teardown is left entirely to the shared manager.
     */
    @Override
    public void release() {
        BleScanManager.getInstance().release();
    }
}
