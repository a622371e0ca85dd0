package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.HomeBean;

/**
 * Checks of the current home for the home page.
 */
public final class HomeCheckUtils {
    private HomeCheckUtils() {
    }

    /**
     * The home has a name.
     */
    public static boolean checkFamilyName(Context context, String name) {
        return !TextUtils.isEmpty(name);
    }

    /**
     * The home is known and has rooms.
     */
    public static boolean checkHome(Context context, HomeBean home) {
        return home != null && !home.getRooms().isEmpty();
    }
}
