package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * Tells the app's pages that the user's personal info changed.
 */
public final class PersonalInfoNotifier {
    private PersonalInfoNotifier() {
    }

    public static void notifyUpdate() {
        TuyaSdk.getEventBus().post(new PersonalInfoRefreshEvent());
    }
}
