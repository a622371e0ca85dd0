/*
 * UI model for one data point tile: identity, title, icon-font glyph, status texts, online flag,
 * index and switch status. Its color getters work from isEnable and the index against a single
 * shared Theme, producing the text and icon colors that the adapter parses. getCopy and
 * updateByBean move the same ten fields between beans. Equality and hashing go by the toString
 * text, which includes the derived icon color.
 */
package com.tuya.smart.group.view.bean;

import android.text.Html;
import android.text.Spanned;

public class ClientDpUiBean {
    String parentId;
    String id;
    String title;
    String iconFontContent;
    String status;
    String displayStatus;
    boolean isOnline;
    private boolean isShowAllInfo = false;
    private boolean isBoolDp = false; //是否是bool类型的dp
    int index;
    int switchStatus; // 0 和 1 为可操作状态

    /**
     * Builds a new bean through the setters, carrying the same fields that updateByBean copies.
     */
    public ClientDpUiBean getCopy() {
        ClientDpUiBean itemBean = new ClientDpUiBean();
        itemBean.setParentId(getParentId());
        itemBean.setId(getId());
        itemBean.setTitle(getTitle());
        itemBean.setIconFontContent(getIconFontContent());
        itemBean.setStatus(getStatus());
        itemBean.setOnline(isOnline());
        itemBean.setIndex(getIndex());
        itemBean.setSwitchStatus(getSwitchStatus());
        itemBean.setShowAllInfo(isShowAllInfo());
        itemBean.setDisplayStatus(getDisplayStatus());
        return itemBean;
    }

    /**
     * Overwrites this bean's fields with the other bean's; a null argument throws
     * NullPointerException.
     */
    public void updateByBean(ClientDpUiBean itemBean) {
        setParentId(itemBean.getParentId());
        setId(itemBean.getId());
        setTitle(itemBean.getTitle());
        setIconFontContent(itemBean.getIconFontContent());
        setStatus(itemBean.getStatus());
        setOnline(itemBean.isOnline());
        setIndex(itemBean.getIndex());
        setSwitchStatus(itemBean.getSwitchStatus());
        setShowAllInfo(itemBean.isShowAllInfo());
        setDisplayStatus(itemBean.getDisplayStatus());
    }

    public boolean isBoolDp() {
        return isBoolDp;
    }

    public void setBoolDp(boolean boolDp) {
        isBoolDp = boolDp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconFontContent() {
        return iconFontContent;
    }

    public Spanned getIconFontContentCode() {
        // Parses the stored content as HTML, so character references become the glyph drawn with
        // the icon typeface.
        return Html.fromHtml(getIconFontContent());
    }

    /**
     * One Theme instance is shared by every bean, and getTheme returns it.
     */
    public static final Theme sTheme = new Theme();

    public Theme getTheme() {
        return sTheme;
    }

    public void setIconFontContent(String iconFontContent) {
        this.iconFontContent = iconFontContent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public boolean isShowAllInfo() {
        return isShowAllInfo;
    }

    public void setShowAllInfo(boolean showAllInfo) {
        isShowAllInfo = showAllInfo;
    }

    public boolean isEnable() {
        // Enabled means online with a switch status of 0 or 1. Any other status, or being offline,
        // switches the color getters to the unable colors.
        return isOnline() && (getSwitchStatus() == 1 || getSwitchStatus() == 0);
    }

    public String getIconColor() {
        String isEnableColor = "#FF000000";
        // A negative index keeps the fixed default color. Otherwise the index wraps round the
        // palette, e.g. index 6 with four colors picks slot 2, taken from the normal or the unable
        // palette depending on isEnable.
        if (getIndex() >= 0) {
            int i = getIndex() % sTheme.getIconColorCount();
            if (isEnable()) {
                isEnableColor = sTheme.getIconColor(i);
            } else {
                isEnableColor = sTheme.getIconUnableColor(i);
            }
        }
        return isEnableColor;
    }

    public String getNameColor() {
        if (isEnable()) {
            return sTheme.mTitleNormalColor;
        } else {
            return sTheme.mTitleUnableColor;
        }
    }

    public String getStatusColor() {
        if (isEnable()) {
            return sTheme.mStatusNormalColor;
        } else {
            return sTheme.mStatusUnableColor;
        }
    }

    @Override
    public String toString() {
        // The text covers the ids, texts, online flag, switch status, index, derived icon color
        // and display status, but not isShowAllInfo or isBoolDp.
        return "HomeItemDeviceUiBean{" +
                "parentId='" + parentId + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", iconFontContent='" + iconFontContent + '\'' +
                ", status='" + status + '\'' +
                ", isOnline=" + isOnline +
                ", switchStatus=" + switchStatus +
                ", index=" + index +
                ", iconColor=" + getIconColor() +
                ", displayStatus=" + getDisplayStatus() +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Any object whose toString text matches counts as equal, so two beans differing only in
        // isShowAllInfo or isBoolDp compare equal. hashCode hashes the same text to stay
        // consistent.
        return toString().equals(obj.toString());

    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public static class Theme {
        /**
         * The two palettes are parallel and must stay the same length, because getIconColorCount
         * reads the first to index both.
         */
        static final String ICON_WHITE_COLOR[] = {"#ff60CEFF", "#ff44DB5E", "#ffFFAE89", "#ffFFD666"};
        static final String ICON_UNABLE_COLOR[] = {"#4c60CEFF", "#4c44DB5E", "#4cFFAE89", "#4cFFD666"};

        private String mTitleNormalColor = "#4A4B4B";
        private String mStatusNormalColor = "#8A8E91";
        private String mTitleUnableColor = "#8A8E91";
        private String mStatusUnableColor = "#8A8E91";

        private String getIconColor(int index) {
            return ICON_WHITE_COLOR[index];
        }

        private String getIconUnableColor(int index) {
            return ICON_UNABLE_COLOR[index];
        }

        private int getIconColorCount() {
            return ICON_WHITE_COLOR.length;
        }
    }
}
