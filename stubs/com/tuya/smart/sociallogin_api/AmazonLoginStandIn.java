// Stand-in for the Amazon login: linking is possible when the Alexa app is installed, and the linking
// page opens in that app.
package com.tuya.smart.sociallogin_api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AmazonLoginStandIn implements ITuyaAmazonLogin {
    public static final String ALEXA_APP = "com.amazon.dee.app";

    @Override
    public void a(Activity activity, ITuyaAlexaSupport callback) {
        boolean installed = true;
        try {
            activity.getPackageManager().getPackageInfo(ALEXA_APP, 0);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        callback.a(installed);
    }

    @Override
    public void a(Activity activity, String url, String title) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(ALEXA_APP)
                .putExtra(Intent.EXTRA_TITLE, title));
    }
}
