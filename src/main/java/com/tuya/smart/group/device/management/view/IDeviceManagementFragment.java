/*
 * What the presenter asks of the page: show the list or the empty view, clear the selection or
 * refresh it, enable removing, show text, and report the update's success or failure.
 */
package com.tuya.smart.group.device.management.view;

import com.tuya.smart.group.view.bean.HomeItemUIBean;

import java.util.List;

/**
 * The device management page, as its presenter drives it.
 */
public interface IDeviceManagementFragment {
    void showDeviceList(List<HomeItemUIBean> list);

    void clearSelection();

    void refreshList();

    void showText(String text);

    void setRemoveEnabled(boolean enabled);

    void onUpdateSuccess();

    void onUpdateFailure(String errorCode, String errorMsg);

    void showEmptyView();

    void hideEmptyView();
}
