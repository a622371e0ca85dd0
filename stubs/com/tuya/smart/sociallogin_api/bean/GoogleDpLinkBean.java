// Stand-in for the social login SDK's Google Home deep link: whether the app supports it, whether the
// account is bound, the link and the skill name.
package com.tuya.smart.sociallogin_api.bean;

public class GoogleDpLinkBean {
    public boolean supportDeepLink;
    public boolean bind;
    public String linkUrl;
    public String skillName;

    public boolean isSupportDeepLink() { return supportDeepLink; }
    public boolean isBind() { return bind; }
    public String getLinkUrl() { return linkUrl; }
    public String getSkillName() { return skillName; }
}
