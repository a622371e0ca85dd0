/*
 * Routes one url and action to the homepage service: when the url is "HomeProvider" and the
 * bundle's action is "updateGroupList", the service registered under AbsHomepageService's class
 * name gets onHomepageChanged.
 */
package com.tuya.smart.group;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.group.api.AbsHomepageService;

import unnamed.MicroServiceManager;
import unnamed.RouteApp;

/**
 * Route "HomeProvider": action "updateGroupList" tells the homepage service that the home changed.
 */
public class HomeProviderApp extends RouteApp {

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        if ("HomeProvider".equals(url) && "updateGroupList".equals(bundle.getString("action"))) {
            // Any other url or action does nothing, and when no service is registered under that
            // name the call is skipped.
            AbsHomepageService service = (AbsHomepageService) MicroServiceManager.getInstance().findService(AbsHomepageService.class.getName());
            if (service != null) {
                service.onHomepageChanged();
            }
        }
    }
}
