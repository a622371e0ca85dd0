/*
 * Forwards homepage-changed notifications to the one listener set through setListener.
 * Notifications are dropped while none is set, and onDestroy clears the listener so later calls do
 * nothing.
 */
package com.tuya.smart.group.service;

import com.tuya.smart.group.api.AbsHomepageService;
import com.tuya.smart.group.api.HomepageServiceListener;

public class HomepageServiceImpl extends AbsHomepageService {

    private HomepageServiceListener listener;

    public void setListener(HomepageServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHomepageChanged() {
        if (listener != null) {
            listener.onHomepageChanged();
        }
    }

    @Override
    public void onDestroy() {
        listener = null;
    }
}
