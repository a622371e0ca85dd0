// Stand-in for the SDK's device plug-in: gives the MQTT message hub.
package com.tuya.smart.interior.api;

import com.tuya.smart.interior.device.DeviceMqttHub;

public interface ITuyaDevicePlugin {
    DeviceMqttHub getTuyaSmartDeviceInstance();
}
