// Stand-in for the device service of the app framework: status listeners, parse beans and dp
// publishing for devices and groups. DeviceServiceStandIn does the work on the SDK stand-in.
package com.tuya.smart.commonbiz.api;

import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public abstract class AbsDeviceService {
    public abstract void registerStatusListener(OnDeviceStatusListener deviceListener, OnGroupStatusListener groupListener);

    public abstract void unregisterStatusListener(OnDeviceStatusListener deviceListener, OnGroupStatusListener groupListener);

    public abstract void onItemsRemoved(List<String> devIds, List<Long> groupIds);

    public abstract IClientParseBean getDeviceParseBean(String devId);

    public abstract IClientParseBean getGroupParseBean(long groupId);

    public abstract void publishDps(String devId, String dps, IResultCallback callback);

    public abstract void publishDps(long groupId, String dps, IResultCallback callback);
}
