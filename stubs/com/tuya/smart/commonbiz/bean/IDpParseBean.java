// Stand-in for the device service's parsed dp: what a function of a device or group shows, and the dps
// command that a tap on it publishes (null when a tap does nothing).
package com.tuya.smart.commonbiz.bean;

public interface IDpParseBean {
    String getDpId();

    String getName();

    String getIconFont();

    String getStatus();

    boolean isBool();

    boolean isOn();

    String getClickDps();
}
