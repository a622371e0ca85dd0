// Stand-in for the home SDK's operations on one home.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public interface ITuyaHome {
    void getHomeDetail(ITuyaHomeResultCallback callback);

    void registerUpgradeStatusListener(ITuyaDeviceUpgradeStatusCallback callback);

    void registerHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener);

    void unRegisterHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener);

    void createGroup(String productId, String name, List<String> devIds, ITuyaResultCallback<Long> callback);

    void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<GroupDeviceBean>> callback);

    void removeDevice(String devId, IResultCallback callback);

    /** Display order of the home's groups (Long id) and devices (String devId), the first shown first. */
    void sortDisplayOrder(List<Object> ids, IResultCallback callback);
}
