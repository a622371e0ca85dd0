/*
 * Contract the device type screen fulfils: showing types and closing itself.
 */
package com.tuya.smart.panel.ledgroup.view;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBeanWrapper;

import java.util.List;

public interface IGroupSelectTypeView {
    void showDeviceTypes(List<DeviceTypeBeanWrapper> list);

    void closePage();
}
