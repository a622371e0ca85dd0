// Stand-in for the home SDK's operations on one room.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaRoom {
    void addGroup(long groupId, IResultCallback callback);
}
