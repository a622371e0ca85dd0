package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends route requests to the RouteApp registered for their target; a target that no app handles is
 * logged and dropped.
 */
public final class UrlRouter {
    private static final Map<String, RouteApp> ROUTES = new ConcurrentHashMap<>();

    private UrlRouter() {
    }

    public static void register(String target, RouteApp app) {
        ROUTES.put(target, app);
    }

    public static UrlBuilder makeBuilder(Context context, String url, Bundle bundle) {
        return new UrlBuilder(context, url).putExtras(bundle);
    }

    public static void execute(Context context, String url) {
        execute(new UrlBuilder(context, url));
    }

    public static void execute(Context context, String url, Bundle bundle) {
        execute(makeBuilder(context, url, bundle));
    }

    /**
     * Opens a page of the app; a request code above 0 asks for its result.
     */
    public static void startActivity(Activity activity, Intent intent, int requestCode, boolean animate) {
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        if (!animate) {
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void execute(UrlBuilder builder) {
        RouteApp app = ROUTES.get(builder.target);
        if (app == null) {
            LogUtil.info("UrlRouter", "no route for " + builder.target + ", dropped");
            return;
        }
        app.route(builder.context, builder.target, builder.params, builder.requestCode);
    }
}
