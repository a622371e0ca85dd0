// Stand-in for the device service's parse of a device or group: its functions and its switch status
// (0: no switch, 1: a switch is on, 2: all switches off, -1: offline).
package com.tuya.smart.commonbiz.bean;

import java.util.List;

public interface IClientParseBean {
    int getSwitchStatus();

    List<IDpParseBean> getDpParseBeans();
}
