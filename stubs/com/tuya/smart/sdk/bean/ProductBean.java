// Stand-in for the home SDK's product bean.
package com.tuya.smart.sdk.bean;

public class ProductBean {
    public String productId;
    public String name;
    public String icon;
    public boolean canGroup;
    public boolean wifi = true;

    public String getId() { return productId; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public boolean isCanGroup() { return canGroup; }
    public boolean hasWifi() { return wifi; }
}
