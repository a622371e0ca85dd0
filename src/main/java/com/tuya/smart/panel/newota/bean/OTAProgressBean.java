package com.tuya.smart.panel.newota.bean;

/**
 * Progress of a firmware upgrade of one device module, as the cloud reports it.
 */
public class OTAProgressBean {
    private String devId;
    private int type;
    private int progress;
    private int upgradeStatus;

    public String getDevId() {
        return devId;
    }

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }
}
