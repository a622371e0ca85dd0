// Stand-in for the home SDK's firmware upgrade info of one module of a device.
package com.tuya.smart.android.device.bean;

public class UpgradeInfoBean {
    public int type;
    public int upgradeStatus;
    public String version;
    public String currentVersion;
    public String desc;
    public int progress;

    public int getType() { return type; }
    public int getUpgradeStatus() { return upgradeStatus; }
    public String getVersion() { return version; }
    public String getCurrentVersion() { return currentVersion; }
    public String getDesc() { return desc; }
}
