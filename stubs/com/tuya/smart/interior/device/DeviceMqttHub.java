// Stand-in for the SDK's MQTT channel: delivers each message that a caller pushes to the listeners
// registered for the message's class.
package com.tuya.smart.interior.device;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceMqttHub {
    private final Map<Class<?>, List<IDeviceMqttProtocolListener>> listeners = new ConcurrentHashMap<>();

    public void registerDeviceMqttListener(Class<?> messageType, IDeviceMqttProtocolListener listener) {
        listeners.computeIfAbsent(messageType, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unRegisterDeviceMqttListener(Class<?> messageType, IDeviceMqttProtocolListener listener) {
        List<IDeviceMqttProtocolListener> list = listeners.get(messageType);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void push(Object message) {
        List<IDeviceMqttProtocolListener> list = listeners.get(message.getClass());
        if (list != null) {
            for (IDeviceMqttProtocolListener listener : list) {
                listener.onResult(message);
            }
        }
    }
}
