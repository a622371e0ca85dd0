// Stand-in for the SDK's group listener: the two callbacks the app uses.
package com.tuya.smart.sdk.api;

public interface IGroupListener {
    void onGroupRemoved(long groupId);

    void onGroupInfoUpdate(long groupId);
}
