// Stand-in for the home SDK's home bean: rooms, devices, groups and product warnings of one home.
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.group.bean.WarnBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    public long homeId;
    public String name;
    public boolean admin = true;
    public List<RoomBean> rooms = new ArrayList<>();
    public List<DeviceBean> deviceList = new ArrayList<>();
    public List<GroupBean> groupList = new ArrayList<>();
    public List<WarnBean> warnings = new ArrayList<>();

    public long getHomeId() { return homeId; }
    public String getName() { return name; }
    public boolean isAdmin() { return admin; }
    public List<RoomBean> getRooms() { return rooms; }
    public List<DeviceBean> getDeviceList() { return deviceList; }
    public List<GroupBean> getGroupList() { return groupList; }
}
