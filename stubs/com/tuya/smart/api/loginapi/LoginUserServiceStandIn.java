// Stand-in for the sign-in service: sign-in is needed when the SDK stand-in has no user; the sign-in
// page is the "login" route, which no part of this app handles.
package com.tuya.smart.api.loginapi;

import android.content.Context;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

import unnamed.UrlRouter;

public class LoginUserServiceStandIn extends LoginUserService {
    @Override
    public boolean a() {
        return TuyaHomeSdk.getUserInstance().getUser() == null;
    }

    @Override
    public void a(Context context) {
        UrlRouter.execute(context, "login");
    }

    @Override
    public void b(Context context) {
        UrlRouter.execute(context, "login");
    }
}
