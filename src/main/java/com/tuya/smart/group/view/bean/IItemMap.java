/*
 * Supplies an item's room-info flag, status-tip colors and background style.
 */
package com.tuya.smart.group.view.bean;

public interface IItemMap {

    boolean showRoomInfo();

    String getStatusTipColor();

    String getStatusTipBgColor();

    boolean isStrongTipBg();


}
