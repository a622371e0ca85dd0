/*
 * Checks two listener lifecycles on shared singletons: mesh group messages pushed through the MQTT
 * hub served by PluginManager reach the monitor's listener only for its group and until onDestroy,
 * and BleScanner reports reach the listeners of a TuyaConfigServiceImpl only while a scan is
 * running and before release.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.sigmesh.group.TuyaMeshGroupMonitorManager;
import com.tuya.smart.android.ble.BleScanner;
import com.tuya.smart.deviceconfig.discover.TuyaConfigServiceImpl;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.device.DeviceMqttHub;
import com.tuya.smart.sdk.api.IGroupListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScanAndMqttTest {

    @Test
    public void meshGroupMessagesOfItsGroupReachTheListenerUntilDestroyed() {
        List<String> calls = new ArrayList<>();
        // Only group 7 is watched.
        TuyaMeshGroupMonitorManager monitor = new TuyaMeshGroupMonitorManager(7, new IGroupListener() {
            @Override
            public void onGroupRemoved(long groupId) {
                calls.add("removed " + groupId);
            }

            @Override
            public void onGroupInfoUpdate(long groupId) {
                calls.add("updated " + groupId);
            }
        });
        DeviceMqttHub mqtt = PluginManager.service(ITuyaDevicePlugin.class).getTuyaSmartDeviceInstance();
        // Traced against the expected list: (0,7) gives removed 7, (2,7) nothing, (1,7) updated 7,
        // (0,8) nothing, the string nothing, and (0,7) after onDestroy nothing.
        mqtt.push(new MeshGroupMessage(0, 7));
        mqtt.push(new MeshGroupMessage(2, 7));
        mqtt.push(new MeshGroupMessage(1, 7));
        mqtt.push(new MeshGroupMessage(0, 8));
        mqtt.push("not a group message");
        monitor.onDestroy();
        mqtt.push(new MeshGroupMessage(0, 7));
        assertEquals(Arrays.asList("removed 7", "updated 7"), calls);
    }

    @Test
    public void devicesFoundDuringAScanReachEachListenerUntilStopOrRelease() {
        TuyaConfigServiceImpl service = new TuyaConfigServiceImpl();
        int[] found = new int[2];
        service.addScanListener(() -> found[0]++);
        service.addScanListener(() -> found[1]++);
        // Reported before startScan, so not counted.
        BleScanner.getInstance().report("before start");
        service.startScan();
        BleScanner.getInstance().report("lamp");
        service.stopScan();
        BleScanner.getInstance().report("after stop");
        // another instance reaches the same scan
        new TuyaConfigServiceImpl().startScan();
        // Counted by service's listeners although service was stopped, raising each count to 2.
        BleScanner.getInstance().report("plug");
        service.release();
        // After release, a new startScan no longer reaches the listeners, so the last report
        // leaves both counts at 2.
        service.startScan();
        BleScanner.getInstance().report("after release");
        service.stopScan();
        assertEquals(2, found[0]);
        assertEquals(2, found[1]);
    }
}
