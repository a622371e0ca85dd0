package com.tuya.smart.group.view.bean;

/**
 * One room tab of the home page. Rooms are equal when id and name match.
 */
public class RoomUIBean {
    private final long id;
    private final String name;

    public RoomUIBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoomUIBean)) {
            return false;
        }
        RoomUIBean other = (RoomUIBean) o;
        return id == other.id && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + (name == null ? 0 : name.hashCode());
    }
}
