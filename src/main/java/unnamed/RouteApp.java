package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Handles the route targets it is registered for in UrlRouter.
 */
public abstract class RouteApp {
    public abstract void route(Context context, String url, Bundle bundle, int requestCode);
}
