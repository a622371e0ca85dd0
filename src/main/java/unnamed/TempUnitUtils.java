package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * The temperature unit the app shows, "\u2103" or "\u2109", kept in the preferences; until one is
 * chosen it follows the signed-in user's tempUnit (1 Celsius, the default, 2 Fahrenheit).
 */
public final class TempUnitUtils {
    private TempUnitUtils() {
    }

    private static SharedPreferences preferences() {
        return AppContextHolder.getAppContext().getSharedPreferences("temp_unit", Context.MODE_PRIVATE);
    }

    public static String getTempUnit() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        return preferences().getString("unit", user != null && user.getTempUnit() == 2 ? "\u2109" : "\u2103");
    }

    public static void setTempUnit(String unit) {
        preferences().edit().putString("unit", unit).apply();
    }
}
