package com.tuya.smart.group.device.management.view;

/**
 * The device management page's host.
 */
public interface IDeviceManagementActivity {
    void setEditEnabled(boolean enabled);

    void showText(String text);

    /**
     * Closes the page after a change.
     */
    void finishActivity();

    /**
     * Closes the page without a change.
     */
    void goBack();
}
