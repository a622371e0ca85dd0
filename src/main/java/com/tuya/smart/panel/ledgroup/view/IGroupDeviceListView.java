/*
 * Contract the device list screen fulfils for its presenter: devices, selection list, refresh
 * spinner, title, group name and loading indicator.
 */
package com.tuya.smart.panel.ledgroup.view;

import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public interface IGroupDeviceListView {
    void showDevices(List<GroupDeviceBean> list);

    List<GroupDeviceBean> getSelectedDevices();

    void finishActivity();

    void startRefresh();

    void stopRefresh();

    void showSelectTitle();

    void restoreTitle();

    String getGroupName();

    void setGroupName(String groupName);

    void displayLoading();

    void dismissLoading();
}
