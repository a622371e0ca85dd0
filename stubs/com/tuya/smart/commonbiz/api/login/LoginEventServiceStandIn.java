// Stand-in for the login event service: a sign-out is posted on the bus as a LoginStatusEvent and the
// sign-in page ("login" route) is opened.
package com.tuya.smart.commonbiz.api.login;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.sdk.TuyaSdk;

import unnamed.LoginStatusEvent;
import unnamed.UrlRouter;

public class LoginEventServiceStandIn extends AbsLoginEventService {
    @Override
    public void a(Context context, Bundle extras) {
        TuyaSdk.getEventBus().post(new LoginStatusEvent());
        UrlRouter.execute(context, "login", extras);
    }
}
