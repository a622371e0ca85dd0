// Stand-in for the app framework's remote configuration: values by path and key, set with put
// (nothing is set by default, so every read gives its default).
package com.tuya.smart.android.tangram.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TuyaConfig {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();
    private final String path;

    private TuyaConfig(String path) {
        this.path = path;
    }

    public static TuyaConfig path(String path) {
        return new TuyaConfig(path);
    }

    public void put(String key, Object value) {
        VALUES.put(path + "/" + key, value);
    }

    public boolean valueBoolean(String key, boolean defaultValue) {
        Object value = VALUES.get(path + "/" + key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
