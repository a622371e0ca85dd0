// Stand-in for the home SDK's room bean: its devices and groups by id.
package com.tuya.smart.home.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class RoomBean {
    public long roomId;
    public String name;
    public int displayOrder;
    public List<String> devIds = new ArrayList<>();
    public List<Long> groupIds = new ArrayList<>();

    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getDisplayOrder() { return displayOrder; }
    public List<String> getDevIds() { return devIds; }
    public List<Long> getGroupIds() { return groupIds; }
}
