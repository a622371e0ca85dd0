// Stand-in for the SDK's listener of MQTT messages of one type.
package com.tuya.smart.interior.device;

public interface IDeviceMqttProtocolListener {
    void onResult(Object result);
}
