package com.tuya.smart.panel.newota.bean;

/**
 * Whether the device's upgrade checks its signal strength first.
 */
public class RssiSupportBean {
    private boolean support;

    public boolean isSupport() {
        return support;
    }
}
