// Stand-in for the base SDK's entry: the same event bus as TuyaSdk.
package com.tuya.smart.android.base;

import com.tuya.smart.sdk.TuyaSdk;

import de.greenrobot.event.EventBus;

public final class TuyaSmartSdk {
    private TuyaSmartSdk() {
    }

    public static EventBus getEventBus() {
        return TuyaSdk.getEventBus();
    }
}
