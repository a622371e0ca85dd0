/*
 * Holds one row group of home items and tracks which item, if any, is expanded to show its sub
 * items. The selection lives in each HomeItemUIBean's show-all-sub-items flag, and
 * getCurChooseIndex finds the first flagged item. The background name and the current-item lookup
 * both derive from that index. Equality and hashing compare the full toString text, which covers
 * the type, the id and every item's own toString.
 */
package com.tuya.smart.group.view.base.bean;

import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.IHomeUIItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存哪个Item是选中的
 */
public class MistHomeBean implements IHomeUIItem {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SHARE_TIP = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_EMPTY = 3;
    private static final int NUM_2 = 2;
    private int type = TYPE_NORMAL;
    private List<HomeItemUIBean> deviceItemList = new ArrayList<>();
    private String id;

    public MistHomeBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Clears every item's expansion flag, after which getCurChooseIndex returns -1.
     */
    public void resetShowSubFlag() {
        for (HomeItemUIBean item : deviceItemList) {
            item.setShowAllSubItems(false);
        }
    }

    public List<HomeItemUIBean> getDeviceItemList() {
        return deviceItemList;
    }

    /**
     * A null list is ignored and the previous list is kept; otherwise the given list is stored as
     * is, not copied.
     */
    public void setDeviceItemList(List<HomeItemUIBean> deviceItemList) {
        if (deviceItemList != null) {
            this.deviceItemList = deviceItemList;
        }
    }

    /**
     * 查询选中的列表index
     *
     * @return 选中的index，没有选中时为 -1
     */
    public int getCurChooseIndex() {
        int index = -1;
        for (int i = 0; i < deviceItemList.size(); i++) {
            if (deviceItemList.get(i).isShowAllSubItems()) {
                index = i;
                break;
            }
        }
        return index;
    }

    public String getSubBackgroundResName() {
        // An even index picks the left background and an odd one the right; e.g. index 2 gives
        // left and 1 gives right. With no selection the index is -1, and -1 % 2 is -1 in Java, so
        // the right one is chosen.
        if (getCurChooseIndex() % NUM_2 == 0) {
            return "homepage_item_sub_bg_left";
        } else {
            return "homepage_item_sub_bg_right";
        }
    }

    public HomeItemUIBean getCurChooseItemBean() {
        int index = getCurChooseIndex();
        // Without a selection the first item is returned. On an empty list get(0) throws, so
        // callers need at least one item.
        if (index < 0 || index >= deviceItemList.size()) {
            index = 0;
        }
        return deviceItemList.get(index);
    }

    public int getDeviceItemCount() {
        //header type
        if (type == TYPE_HEADER) {
            // Header rows report -1 instead of a size.
            return -1;
        }

        if (deviceItemList != null) {
            return deviceItemList.size();
        }
        return 0;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return toString().equals(obj.toString());
    }

    private String deviceItemListToString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (HomeItemUIBean bean : deviceItemList) {
            sb.append(bean.toString());
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public String toString() {
        return "MistHomeBean{" +
                "type=" + type +
                ", deviceItemList=" + deviceItemListToString() +
                ", id='" + id + '\'' +
                '}';
    }
}
