// Stand-in for the app framework's menu row: its data plus tag, uri, icon name, event name, title
// style and switch mode (0 subtitle, 1 on, 2 off, 17/18 fixed on/off).
package com.tuyasmart.stencil.bean;

public class MenuBean implements IMenuBean {
    public String tag;
    public String title;
    public String subTitle;
    public int subTitleColor = -1;
    public boolean click;
    public String target;
    public String uri;
    public String icon;
    public String eventName;
    public boolean divider;
    public boolean needShowRedDot;
    public float titleSize;
    public int titleColor;
    public int switchMode;
    public String switchSubTitle;

    public MenuBean(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public IMenuBean getData() { return this; }
    public String getTag() { return tag; }
    @Override public String getTitle() { return title; }
    @Override public String getSubTitle() { return subTitle; }
    @Override public int getSubTitleColor() { return subTitleColor; }
    @Override public boolean isClick() { return click; }
    @Override public String getTarget() { return target; }
    @Override public void setTarget(String target) { this.target = target; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getIcon() { return icon; }
    public String getEventName() { return eventName; }
    public boolean isDivider() { return divider; }
    public boolean isNeedShowRedDot() { return needShowRedDot; }
    public void setNeedShowRedDot(boolean needShowRedDot) { this.needShowRedDot = needShowRedDot; }
    public float getTitleSize() { return titleSize; }
    public int getTitleColor() { return titleColor; }
    public int getSwitchMode() { return switchMode; }
    public String getSwitchSubTitle() { return switchSubTitle; }
    public String getItemContentDesc() { return title; }
    public String getSubTitleContentDesc() { return subTitle; }
    public String getSwitchBtnContentDesc() { return switchSubTitle; }
}
