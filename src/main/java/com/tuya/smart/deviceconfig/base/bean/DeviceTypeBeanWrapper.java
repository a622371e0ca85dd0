/*
 * Wraps a DeviceTypeBean and copies its name and icon into its own fields at construction, so they
 * can be changed without touching the bean; an optional type string rides along. A null bean fails
 * with NullPointerException in the constructor.
 */
package com.tuya.smart.deviceconfig.base.bean;

import java.io.Serializable;

public class DeviceTypeBeanWrapper implements Serializable {

    private String name;
    private String iconUrl;

    public DeviceTypeBeanWrapper( DeviceTypeBean bean) {
        this.typeBean = bean;
        setName(bean.getName());
        setIconUrl(bean.getIcon());
    }

    public DeviceTypeBeanWrapper( DeviceTypeBean bean, String type ) {
        this(bean);
        setType(type);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public DeviceTypeBean getTypeBean() {
        return typeBean;
    }

    /**
     * Replacing the bean does not refresh name or iconUrl, which keep the values copied in the
     * constructor.
     */
    public void setTypeBean(DeviceTypeBean typeBean) {
        this.typeBean = typeBean;
    }

    private DeviceTypeBean typeBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;
}
