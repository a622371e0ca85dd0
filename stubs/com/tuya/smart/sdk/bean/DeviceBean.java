// Stand-in for the home SDK's device bean: the fields the app reads, filled from the stand-in's JSON data file.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.home.sdk.StubState;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

public class DeviceBean {
    public String devId;
    public String name;
    public String iconUrl;
    public String productId;
    public String category;
    public boolean online = true;
    public boolean bluetooth;
    public boolean zigbeeSubDev;
    public String meshId;
    public String nodeId;
    public String gwType = "s";
    public String runtimeEnv = "prod";
    public long attribute;
    public boolean isShare;
    public int displayOrder;
    public Map<String, Object> dps = new LinkedHashMap<>();
    public Map<String, String> dpNames = new LinkedHashMap<>();
    /** firmware of this device and how the stand-in's upgrade ends: "success", "failure" or "timeout" */
    public List<UpgradeInfoBean> upgrades;
    public String upgradeResult = "success";
    public boolean rssiSupport;

    public String getDevId() { return devId; }
    public String getName() { return name; }
    public String getIconUrl() { return iconUrl; }
    public String getProductId() { return productId; }
    public String getCategory() { return category; }
    public Boolean getIsOnline() { return online; }
    public boolean isCloudOnline() { return online; }
    public boolean isBluetooth() { return bluetooth; }
    public boolean isZigBeeSubDev() { return zigbeeSubDev; }
    public String getMeshId() { return meshId; }
    public String getNodeId() { return nodeId; }
    public String getGwType() { return gwType; }
    public String getRuntimeEnv() { return runtimeEnv; }
    public long getAttribute() { return attribute; }
    public boolean isShare() { return isShare; }
    public int getDisplayOrder() { return displayOrder; }
    public Map<String, Object> getDps() { return dps; }
    public Map<String, String> getDpNames() { return dpNames; }

    public ProductBean getProductBean() {
        return StubState.get().product(productId);
    }
}
