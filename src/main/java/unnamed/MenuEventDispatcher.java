package unnamed;

import android.content.Context;

/**
 * Runs the action a menu row names by its "event_" name: "event_clear_cache" deletes the cached files.
 */
public final class MenuEventDispatcher {
    private MenuEventDispatcher() {
    }

    public static void dispatch(Context context, String event) {
        if ("event_clear_cache".equals(event)) {
            AppCacheCleaner.clean(context);
            ToastUtil.showToast(context, R.string.personal_cache_cleared);
        } else {
            LogUtil.info("MenuEventDispatcher", "no action for " + event);
        }
    }
}
