/*
 * Declares the homepage model that a presenter drives: refreshing and loading home data, showing
 * and hiding loading, and exposing items, rooms, style and item values. It also covers switching
 * between homes, resolving room ids, and saving or restoring state. Only method shapes are fixed
 * here, so any required call order comes from the implementations.
 */
package com.tuya.smart.group.model;

import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.RoomUIBean;
import com.tuya.smart.group.view.bean.Style;

import java.util.List;

public interface IHomepageModel {

    // 刷新数据
    void refreshData();

    // 显示Loading
    void showLoading();

    // 隐藏Loading
    void hideLoading();


    void notifyDataChanged();

    void refreshFamilyStatus();


    List<HomeItemUIBean> getHomeItems();

    int getItemCount();

    List<RoomUIBean> getRooms();

    boolean hasDevices();

    Object getItemValue(HomeItemUIBean item);

    boolean hasRoomData();

    void updateSubItemVisibility(List<HomeItemUIBean> groupsContent, HomeItemUIBean operationParent, boolean isShow);

    Style getStyle();

    long getHomeId();

    long getRoomIdByHome(long id);

    void refreshHomeData(boolean isLoading, boolean isLoadNet);

    void loadHomeData();

    void saveState();

    void restoreState();

    void switchHome(long homeId);

    long getCurrentHomeId();
}
