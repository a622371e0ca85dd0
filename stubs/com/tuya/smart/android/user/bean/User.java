// Stand-in for the user SDK's signed-in user.
package com.tuya.smart.android.user.bean;

public class User {
    public String uid;
    public String nickName;
    public String mobile;
    public String email;
    public String headPic;
    public String timezoneId;
    public int tempUnit = 1;

    public String getUid() { return uid; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getMobile() { return mobile; }
    public String getEmail() { return email; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String headPic) { this.headPic = headPic; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }
    public int getTempUnit() { return tempUnit; }
    public void setTempUnit(int tempUnit) { this.tempUnit = tempUnit; }
}
