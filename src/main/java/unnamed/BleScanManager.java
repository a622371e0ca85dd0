/*
 * Keeps one shared Bluetooth scan and passes its results to any number of listeners. The single
 * instance owns a CopyOnWriteArrayList of IBleScanResponse listeners and one ScanCallback, and
 * startScan hands that callback to BleScanner. Each found device calls onDeviceFound on every
 * listener registered at that moment. Because iteration runs over a snapshot, a listener may be
 * added or removed during a callback without breaking the loop. release stops the scan before
 * clearing the listeners.
 */
package unnamed;

import com.tuya.smart.android.ble.BleScanner;
import com.tuya.smart.deviceconfig.api.IBleScanResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One Bluetooth scan for the whole app: each device found while scanning reaches every listener.
 */
public final class BleScanManager {
    private static final BleScanManager INSTANCE = new BleScanManager();

    private final List<IBleScanResponse> listeners = new CopyOnWriteArrayList<>();
    private final BleScanner.ScanCallback callback = new BleScanner.ScanCallback() {
        @Override
        public void onDeviceFound(String deviceId) {
            for (IBleScanResponse listener : listeners) {
                listener.onDeviceFound();
            }
        }
    };

    private BleScanManager() {
    }

    public static BleScanManager getInstance() {
        return INSTANCE;
    }

    public void startScan() {
        BleScanner.getInstance().startScan(callback);
    }

    public void stopScan() {
        BleScanner.getInstance().stopScan();
    }

    public void addScanListener(IBleScanResponse response) {
        // Null and already registered listeners are skipped, so no listener is called twice for
        // one found device.
        if (response != null && !listeners.contains(response)) {
            listeners.add(response);
        }
    }

    public void removeScanListener(IBleScanResponse response) {
        listeners.remove(response);
    }

    /**
     * Stops the scan and forgets every listener.
     */
    public void release() {
        stopScan();
        listeners.clear();
    }
}
