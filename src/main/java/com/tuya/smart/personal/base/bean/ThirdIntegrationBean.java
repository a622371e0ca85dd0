package com.tuya.smart.personal.base.bean;

/**
 * A third-party integration from the cloud: the device attribute bit it uses (attributeSign), its
 * pages and icon, and the current home's devices that support it.
 */
public class ThirdIntegrationBean {
    private String attributeKey;
    private int attributeSign;
    private String url;
    private String icon;
    /** the url gets the app's query parameters */
    private boolean isNeedDeal;
    private String integrationSupportDevs;
    private int integrationSupportNum;

    public String getAttributeKey() { return attributeKey; }
    public int getAttributeSign() { return attributeSign; }
    public String getUrl() { return url; }
    public String getIcon() { return icon; }
    public boolean isIsNeedDeal() { return isNeedDeal; }
    public String getIntegrationSupportDevs() { return integrationSupportDevs; }
    public void setIntegrationSupportDevs(String devs) { integrationSupportDevs = devs; }
    public int getIntegrationSupportNum() { return integrationSupportNum; }
    public void setIntegrationSupportNum(int num) { integrationSupportNum = num; }
}
