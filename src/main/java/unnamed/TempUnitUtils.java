package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The temperature unit the app shows, "\u2103" (the default) or "\u2109", kept in the preferences.
 */
public final class TempUnitUtils {
    private TempUnitUtils() {
    }

    private static SharedPreferences preferences() {
        return AppContextHolder.getAppContext().getSharedPreferences("temp_unit", Context.MODE_PRIVATE);
    }

    public static String getTempUnit() {
        return preferences().getString("unit", "\u2103");
    }

    public static void setTempUnit(String unit) {
        preferences().edit().putString("unit", unit).apply();
    }
}
