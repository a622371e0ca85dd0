/*
 * Filtering contract: each method takes a list of rooms or home items and returns the list to
 * show.
 */
package com.tuya.smart.group.presenter;

import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.RoomUIBean;

import java.util.List;

public interface IRoomFilter {

    List<RoomUIBean> filterRooms(List<RoomUIBean> roomInfo);

    List<HomeItemUIBean> filterItems(List<HomeItemUIBean> homeItemUIBeanList);
}
