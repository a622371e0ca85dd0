package unnamed;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * The signed-in user's session on this device.
 */
public final class UserSession {
    private UserSession() {
    }

    public static void clear() {
        TuyaHomeSdk.getUserInstance().removeUser();
    }
}
