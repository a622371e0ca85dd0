/*
 * A RoomBean extended with an ipcCount field, which stays 0 until set.
 */
package com.tuya.smart.group.bean;

import com.tuya.smart.home.sdk.bean.RoomBean;

public class RoomBeanWrapper extends RoomBean {

    private int ipcCount;

    public int getIpcCount() {
        return ipcCount;
    }

    public void setIpcCount(int ipcCount) {
        this.ipcCount = ipcCount;
    }
}
