/*
 * Route handler that reacts only to the GroupListAction url carrying the action
 * onRoomRelationChanged, posting a LedRoomRelationChangedModel on the SDK event bus; every other
 * route is ignored.
 */
package com.tuya.smart.group;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.android.base.TuyaSmartSdk;

import unnamed.LedRoomRelationChangedModel;
import unnamed.RouteApp;

public class GroupApp extends RouteApp {

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        // The url test runs first, so a null bundle throws only for this url.
        if ("GroupListAction".equals(url) && "onRoomRelationChanged".equals(bundle.getString("action"))) {
            //房间publish 消息
            TuyaSmartSdk.getEventBus().post(new LedRoomRelationChangedModel());
        }
    }
}
