/*
 * View contract the homepage presenter drives. It covers load start and finish, network tip
 * display, full data updates and error-empty states, and cache clearing. It also covers header,
 * toolbar, dashboard and camera-preview visibility, plus starting a Bluetooth scan.
 */
package com.tuya.smart.group.view.api;

import com.tuya.smart.android.mvp.view.IView;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.HomeProperty;
import com.tuya.smart.group.view.bean.RoomUIBean;

import java.util.List;

public interface IHomeListView extends IView {
    void loadStart();

    void loadFinish();

    void showNetWorkTipView(int msgId);

    void hideNetWorkTipView();

    /**
     * Delivers the home's properties, rooms and items together in one call.
     */
    void updateData(HomeProperty homeProperty, List<RoomUIBean> roomArray, List<HomeItemUIBean> homeItemArray);

    void updateNoneDataByError();

    void clearUICache();

    void showUpdateBt(boolean isShow);

    void onFamilyUpdated();

    void updateFamilyName(String familyName);

    void updateHeadPic();

    boolean isForeground();

    void updateToolbar(boolean showHomeFuncManager);

    void setIpcPreviewVisible(boolean isVisible);

    void updateDashboard(boolean isShow);

    void startBluetoothScan();
}
