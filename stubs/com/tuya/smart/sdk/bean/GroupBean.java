// Stand-in for the home SDK's group bean: a group of devices of one product.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.home.sdk.StubState;

import java.util.ArrayList;
import java.util.List;

public class GroupBean {
    public long id;
    public String name;
    public String productId;
    public String iconUrl;
    public boolean isShare;
    public int displayOrder;
    public boolean inited;
    public List<String> devIds = new ArrayList<>();

    public long getId() { return id; }
    public String getName() { return name; }
    public String getProductId() { return productId; }
    public String getIconUrl() { return iconUrl; }
    public boolean isShare() { return isShare; }
    public int getDisplayOrder() { return displayOrder; }
    public List<String> getDevIds() { return devIds; }

    public int getDeviceNum() {
        return devIds.size();
    }

    public List<DeviceBean> getDeviceBeans() {
        List<DeviceBean> list = new ArrayList<>();
        for (String devId : devIds) {
            DeviceBean bean = StubState.get().device(devId);
            if (bean != null) {
                list.add(bean);
            }
        }
        return list;
    }
}
