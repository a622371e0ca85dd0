// Stand-in for the SDK's global entry: the application and the one event bus (greenrobot EventBus 2.4).
package com.tuya.smart.sdk;

import android.app.Application;

import de.greenrobot.event.EventBus;

public final class TuyaSdk {
    private static Application application;

    private TuyaSdk() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
