// Stand-in for the device service's listener of group changes.
package com.tuya.smart.commonbiz.api;

public interface OnGroupStatusListener {
    void onGroupNameChanged(long groupId, String name);

    void onGroupRemoved(long groupId);
}
