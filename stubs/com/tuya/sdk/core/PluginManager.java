// Stand-in for the SDK's plug-in registry: serves the MQTT device plug-in stand-in.
package com.tuya.sdk.core;

import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.device.DeviceMqttHub;

import java.util.HashMap;
import java.util.Map;

public final class PluginManager {
    private static final Map<Class<?>, Object> PLUGINS = new HashMap<>();

    static {
        final DeviceMqttHub hub = new DeviceMqttHub();
        PLUGINS.put(ITuyaDevicePlugin.class, (ITuyaDevicePlugin) () -> hub);
    }

    private PluginManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> type) {
        return (T) PLUGINS.get(type);
    }
}
