/*
 * Route handler for group_management that opens DeviceManagementActivity, passing homeId and
 * uiBeanId from the route extras; other urls are ignored.
 */
package com.tuya.smart.group.device.management;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.group.device.management.view.DeviceManagementActivity;

import unnamed.RouteApp;
import unnamed.UrlRouter;

public class DeviceManageApp extends RouteApp {
    @Override
    public void route(Context context, String url, Bundle extras, int requestCode) {
        if (TextUtils.equals(url, "group_management")) {
            Intent intent = new Intent(context, DeviceManagementActivity.class);
            // Bundle.getLong yields 0 when homeId is absent, and getString yields null for a
            // missing uiBeanId.
            intent.putExtra("homeId",extras.getLong("homeId"));
            intent.putExtra("uiBeanId",extras.getString("uiBeanId"));
            // The cast requires the routing context to be an Activity; any other Context throws
            // ClassCastException.
            UrlRouter.startActivity((Activity) context, intent , 3,false);
        }
    }
}
