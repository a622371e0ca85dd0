// Stand-in for the BLE SDK's scanner: no radio here; a device that a caller reports while a scan
// runs reaches the scan's callback.
package com.tuya.smart.android.ble;

public final class BleScanner {
    public interface ScanCallback {
        void onDeviceFound(String deviceId);
    }

    private static final BleScanner INSTANCE = new BleScanner();
    private ScanCallback callback;

    public static BleScanner getInstance() {
        return INSTANCE;
    }

    public void startScan(ScanCallback callback) {
        this.callback = callback;
    }

    public void stopScan() {
        callback = null;
    }

    public boolean isScanning() {
        return callback != null;
    }

    public void report(String deviceId) {
        if (callback != null) {
            callback.onDeviceFound(deviceId);
        }
    }
}
