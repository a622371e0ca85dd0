/*
 * Tells the HomeProvider route, through UrlRouter, to run its updateGroupList action.
 */
package unnamed;

import android.app.Activity;

public class HomeRouter {

    public HomeRouter() {
    }

    public void notifyGroupListUpdated(Activity context) {
        UrlRouter.execute(new UrlBuilder(context, "HomeProvider").putString("action", "updateGroupList"));
    }

}
