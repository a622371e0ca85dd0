// Stand-in for the SDK's operations on one group.
package com.tuya.smart.sdk.api;

import java.util.List;

public interface ITuyaGroup {
    void updateDeviceList(List<String> devIds, IResultCallback callback);

    void renameGroup(String name, IResultCallback callback);

    void dismissGroup(IResultCallback callback);
}
