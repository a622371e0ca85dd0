// Stand-in for the user SDK: the signed-in user and the changes the app makes to it.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.io.File;

public interface ITuyaUser {
    User getUser();

    void saveUser(User user);

    void setTempUnit(TempUnitEnum unit, IResultCallback callback);

    void uploadUserAvatar(File file, IBooleanCallback callback);

    void updateNickName(String nickName, IResultCallback callback);

    void updateTimeZone(String timezoneId, IResultCallback callback);

    /** Ends the session on the server; removeUser drops the signed-in user here. */
    void logout(IResultCallback callback);

    void removeUser();
}
