/*
 * Holds a level, a timestamp and an id string for a home item's monitor state. Level starts at
 * LEVEL_NOTIFY and timestamp at -1 until set. toString prints all three fields and forms part of
 * HomeItemUIBean's string form, so it affects that bean's equality and hash.
 */
package com.tuya.smart.group.view.bean;

public class MonitorUIBean {
    public static final int LEVEL_MONITORING = -1;
    public static final int LEVEL_NOTIFY = 1;
    public static final int LEVEL_SLIGHT = 2;
    public static final int LEVEL_SERIOUS = 3;
    private int level = LEVEL_NOTIFY;
    private long timestamp = -1L;

    private String wornId;


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getTimeStamp() {
        return timestamp;
    }

    public void setTimeStamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getWornId() {
        return wornId;
    }

    public void setWornId(String wornId) {
        this.wornId = wornId;
    }

    @Override
    public String toString() {
        return "MonitorUIBean{" +
                "level=" + level +
                ", timestamp=" + timestamp +
                ", wornId='" + wornId + '\'' +
                '}';
    }
}
