/*
 * Single callback that signals a homepage change to implementers.
 */
package com.tuya.smart.group.api;

public interface HomepageServiceListener {

    void onHomepageChanged();
}
