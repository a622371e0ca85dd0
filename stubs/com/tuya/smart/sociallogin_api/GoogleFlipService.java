// Stand-in for the framework's Google Home link service: a(callback) asks for the deep link into the
// Google app. There is no Google account linking here, so every request fails.
package com.tuya.smart.sociallogin_api;

public class GoogleFlipService {
    public void a(ITuyaGoogleFlipDpLink callback) {
        callback.a();
    }
}
