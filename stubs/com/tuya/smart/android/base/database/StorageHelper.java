// Stand-in for the SDK's key-value storage, on the app's SharedPreferences.
package com.tuya.smart.android.base.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.sdk.TuyaSdk;

public final class StorageHelper {
    private StorageHelper() {
    }

    private static SharedPreferences preferences() {
        return TuyaSdk.getApplication().getSharedPreferences("storage_helper", Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValue(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void setBooleanValue(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
