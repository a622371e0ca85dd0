/*
 * Plain holder of camera-related settings: an on/off flag, an integer threshold, and the category
 * and address for an authorization guide. Nothing is validated, and unset fields stay false, 0 or
 * null.
 */
package com.tuya.smart.group.bean;

public class ConfigBean {

    private boolean ipcSwitch;//开关
    private int ipcThreshold;//阈值
    private String authGuideCategory;//展示摄像头授权类型
    private String authGuideUrl;//授权地址


    public boolean isIpcSwitch() {
        return ipcSwitch;
    }

    public void setIpcSwitch(boolean ipcSwitch) {
        this.ipcSwitch = ipcSwitch;
    }

    public int getIpcThreshold() {
        return ipcThreshold;
    }

    public void setIpcThreshold(int ipcThreshold) {
        this.ipcThreshold = ipcThreshold;
    }

    public String getAuthGuideCategory() {
        return authGuideCategory;
    }

    public void setAuthGuideCategory(String authGuideCategory) {
        this.authGuideCategory = authGuideCategory;
    }

    public String getAuthGuideUrl() {
        return authGuideUrl;
    }

    public void setAuthGuideUrl(String authGuideUrl) {
        this.authGuideUrl = authGuideUrl;
    }
}
