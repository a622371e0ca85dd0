// Stand-in for the SDK's string lookup: the app's string of a resource id.
package com.tuya.sdk.ble.core.sender;

import com.tuya.smart.sdk.TuyaSdk;

public final class Coder {
    private Coder() {
    }

    public static String getString(int resId) {
        return TuyaSdk.getApplication().getString(resId);
    }
}
