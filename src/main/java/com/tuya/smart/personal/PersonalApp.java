package com.tuya.smart.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.activity.LedLedThirdIntegrationActivity;
import com.tuya.smart.personal.base.activity.info.AccountVertifyActivity;

import unnamed.RouteApp;

/**
 * Routes "third_integration" to the integrations page and "account_vertify" to the account
 * verification page, for the signed-in user's phone number, or e-mail address when there is none.
 */
public class PersonalApp extends RouteApp {

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, LedLedThirdIntegrationActivity.class).putExtras(bundle);
        if ("account_vertify".equals(url)) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            boolean phone = !TextUtils.isEmpty(user.getMobile());
            intent.setClass(context, AccountVertifyActivity.class)
                    .putExtra("isPhoneType", phone)
                    .putExtra("username", phone ? user.getMobile() : user.getEmail());
        }
        context.startActivity(intent);
    }
}
