/*
 * Holds the display state of one entry in the home device list, which is either a device or a
 * group, told apart by the "dev-" or "group-" prefix of its id. Fields are filled through setters
 * and read back by list code. Equality and hashing both come from the toString output, so two
 * beans match exactly when their string forms do, and fields left out of that string affect
 * neither. The room membership list is a concurrent list handed out live by its getter, and it has
 * no setter.
 */
package com.tuya.smart.group.view.bean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeItemUIBean implements IDevUIBean, IHomeUIItem {

    /**
     * Id prefixes checked by the static and instance isGroup/isDevice methods; an id carrying
     * neither prefix is neither a group nor a device.
     */
    public static final String ID_START_GROUP = "group-";
    public static final String ID_START_DEV = "dev-";

    public static final int SWITCH_STATUS_OUTLINE = -1;
    public static final int SWITCH_STATUS_NONE = 0;
    public static final int SWITCH_STATUS_ON = 1;
    public static final int SWITCH_STATUS_OFF = 2;
    /**
     * Starts null; calling isGroup() on a bean whose id was never set throws NullPointerException.
     */
    private String id;

    private String title;

    private boolean isOnline;

    private String category;

    /**
     * Child data-point entries; hasSubItems treats a null list and an empty list the same, as
     * having no sub items.
     */
    private List<ClientDpUiBean> deviceUiBeanList;

    private boolean isShared;

    private MonitorUIBean mMonitorUIBean;
    /**
     * 当前开关状态    -1:离线   0:可以显示设备 1 可以显示 打开全部开关 2 可以显示 关闭全部开关
     */
    private int switchStatus = SWITCH_STATUS_NONE;

    /**
     * Raw user flag; the public getter also requires sub items and online state, while toString
     * prints this raw value.
     */
    private boolean isShowAllSubItems = false;

    // 设备显示排序ID
    private int clientSortId = -1;
    // 房间显示排序ID
    private int roomSortId = -1;

    private String iconUrl;
    //设备或者群组归属的房间
    private String roomBelong;
    //设备状态提示字段
    private String statusTip;
    //隶属此设备或者群组的房间列表
    private List<Long> mRoomBelongList = new CopyOnWriteArrayList<>();
    //当前item 更新状态
    private boolean isUpdating;
    //最后处理的时间Timestamp
    private long activeTime = -1;
    //错误码
    private long errorCode;

    private List<SensorUIBean> mSensorUIBeanList;
    private Object tag;

    /**
     * Built once per bean, with this bean passed in, before any setter has run; no setter can swap
     * it.
     */
    private IItemMap mItemMap = new FamilyItemMap(this);

    public BleOnlineStatus getBleOnlineStatus() {
        return mBleOnlineStatus;
    }

    private BleOnlineStatus mBleOnlineStatus;

    public void setBleOnlineStatus(BleOnlineStatus mBleOnlineStatus) {
        this.mBleOnlineStatus = mBleOnlineStatus;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setUpdating(boolean updating) {
        isUpdating = updating;
    }

    /**
     * Prefix test on any id string; a null id throws NullPointerException.
     */
    public static boolean isGroup(String id) {
        return id.startsWith(ID_START_GROUP);
    }

    public static boolean isDevice(String id) {
        return id.startsWith(ID_START_DEV);
    }

    public int getRoomSortId() {
        return roomSortId;
    }

    public void setRoomSortId(int roomSortId) {
        this.roomSortId = roomSortId;
    }

    public int getClientSortId() {
        return clientSortId;
    }

    public void setClientSortId(int clientSortId) {
        this.clientSortId = clientSortId;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public IItemMap getItemMap() {
        return mItemMap;
    }

    public List<Long> getRoomBelongList() {
        return mRoomBelongList;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public List<ClientDpUiBean> getDeviceUiBeanList() {
        return deviceUiBeanList;
    }

    public void setDeviceUiBeanList(List<ClientDpUiBean> deviceUiBeanList) {
        this.deviceUiBeanList = deviceUiBeanList;
    }

    public boolean hasSubItems() {
        return deviceUiBeanList != null && !deviceUiBeanList.isEmpty();
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sub items show only when three things hold: children exist, the flag is set and the item is
     * online; for example, an offline group with children and the flag set returns false.
     */
    public boolean isShowAllSubItems() {
        return hasSubItems() && isShowAllSubItems && isOnline();
    }

    public void setShowAllSubItems(boolean showAllSubItems) {
        isShowAllSubItems = showAllSubItems;
    }

    public boolean isGroup() {
        return getId().startsWith(ID_START_GROUP);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRoomBelong() {
        return roomBelong;
    }

    public void setRoomBelong(String roomBelong) {
        this.roomBelong = roomBelong;
    }

    public String getStatusTip() {
        return statusTip;
    }

    public void setStatusTip(String statusTip) {
        this.statusTip = statusTip;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public MonitorUIBean getMonitorUIBean() {
        return mMonitorUIBean;
    }

    public void setMonitorUIBean(MonitorUIBean monitorUIBean) {
        mMonitorUIBean = monitorUIBean;
    }

    public List<SensorUIBean> getSensorUIBeanList() {
        return mSensorUIBeanList;
    }

    public void setSensorUIBeanList(List<SensorUIBean> sensorUIBeanList) {
        mSensorUIBeanList = sensorUIBeanList;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Field order and content here define equality and hashCode; category, roomBelong, isUpdating,
     * activeTime, the sensor list, tag and the item map are not included, so beans that differ
     * only in those compare equal.
     */
    @Override
    public String toString() {
        return "HomeItemUIBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", isOnline=" + isOnline +
                ", isWifiOnline=" +
                ", isShared=" + isShared +
                ", roomSortId=" + roomSortId +
                ", clientSortId=" + clientSortId +
                ", switchStatus=" + switchStatus +
                ", errorCode=" + getErrorCode() +
                ", isShowAllSubItems=" + isShowAllSubItems +
                ", statusTip=" + getStatusTip() +
                ", iconUrl='" + iconUrl + '\'' +
                ", deviceUiBeanList=" + deviceUiBeanListToString() +
                ", mRoomBelongList=" + roomBelongListToString() +
                getMonitorUIBean()+
                ", mBleOnlineStatus=" + (mBleOnlineStatus == null ? "null" :mBleOnlineStatus.getDesc())+
                '}';
    }

    /**
     * Renders each child followed by a comma: two children give "[a,b,]", an empty list gives "[]"
     * and a null list gives "null".
     */
    private String deviceUiBeanListToString() {
        if (deviceUiBeanList == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (ClientDpUiBean bean : deviceUiBeanList) {
            builder.append(bean.toString());
            builder.append(",");
        }
        builder.append("]");
        return builder.toString();

    }

    /**
     * Same format as the child list; the room list is never null, so the result is at least "[]".
     */
    private String roomBelongListToString() {

        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (Long id : getRoomBelongList()) {
            builder.append(id);
            builder.append(",");
        }
        builder.append("]");

        return builder.toString();

    }

    /**
     * Returns false for null and otherwise compares string forms, so the other object's own
     * toString decides the result, whatever its type.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return toString().equals(o.toString());


    }

    /**
     * Hashes the same string that equals compares, which keeps the two consistent; each call
     * rebuilds the full string, including every child entry.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
