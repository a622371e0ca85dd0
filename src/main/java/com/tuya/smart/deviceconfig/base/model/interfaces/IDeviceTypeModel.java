package com.tuya.smart.deviceconfig.base.model.interfaces;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBeanWrapper;

import java.util.List;

/**
 * Loads the device types a group can be made of; the result is reported to the presenter's handler.
 */
public interface IDeviceTypeModel {
    void requestDeviceTypes();

    List<DeviceTypeBeanWrapper> getDeviceTypeList();
}
