package com.tuya.smart.deviceconfig.base.bean;

import java.io.Serializable;

/**
 * A product that devices of the home can form a group of.
 */
public class DeviceTypeBean implements Serializable {
    private String pid;
    private String name;
    private String icon;

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
