// Stand-in for the social login SDK's Amazon login: a(activity, callback) asks whether Alexa account
// linking is possible, a(activity, url, title) opens the linking page.
package com.tuya.smart.sociallogin_api;

import android.app.Activity;

public interface ITuyaAmazonLogin {
    void a(Activity activity, ITuyaAlexaSupport callback);

    void a(Activity activity, String url, String title);
}
