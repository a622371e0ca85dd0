/*
 * Plain record of one warning for a device: device and product ids, an integer level, a latest
 * time as a long, and a numeric id. Setters store values as given, with no checks.
 */
package com.tuya.smart.group.bean;

public class WarnBean {
    private String devId;
    private int warnLevel;
    private long latestWarnTime;
    private String productId;
    private long id;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    public long getLatestWarnTime() {
        return latestWarnTime;
    }

    public void setLatestWarnTime(long latestWarnTime) {
        this.latestWarnTime = latestWarnTime;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Quotes the two string fields, and a null one prints as the word null, so a fresh
        // instance gives WarnBean{devId='null', warnLevel=0, latestWarnTime=0, productId='null',
        // id=0}.
        return "WarnBean{" +
                "devId='" + devId + '\'' +
                ", warnLevel=" + warnLevel +
                ", latestWarnTime=" + latestWarnTime +
                ", productId='" + productId + '\'' +
                ", id=" + id +
                '}';
    }
}
