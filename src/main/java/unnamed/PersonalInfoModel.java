/*
 * Builds the personal info menu from the signed-in user and saves nickname changes through the
 * user SDK, answering on the handler. Each row carries its current value as the subtitle.
 * updateNickName reports back asynchronously, while refreshTimeZone only asks the handler to
 * rebuild.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * The signed-in user's personal info. Messages: 2 nickname saved (Result with the name), 1 it was
 * refused (Result with the error), 6 the time zone changed.
 */
public class PersonalInfoModel extends BaseModel {

    public PersonalInfoModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * Nickname, phone binding, temperature unit, time zone and the account verification page.
     */
    public ArrayList<MenuBean> getMenuList() {
        // Expects a signed-in user, since the user's fields are read directly.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        ArrayList<MenuBean> menus = new ArrayList<>();
        menus.add(item("nick_name", R.string.personal_nickname, user.getNickName()));
        // An empty or missing phone number shows the not-bound label instead of a number.
        menus.add(item("bind_phone", R.string.mobile_binding,
                TextUtils.isEmpty(user.getMobile()) ? mContext.getString(R.string.personal_not_bound) : user.getMobile()));
        menus.add(item("temperature_unit", R.string.personal_temp_unit, TempUnitUtils.getTempUnit()));
        menus.add(item("timezone", R.string.personal_time_zone, user.getTimezoneId()));
        MenuBean verify = item("account_vertify", R.string.personal_account_vertify, null);
        // Only the verification row has a route target, and that target equals its tag.
        verify.target = "account_vertify";
        menus.add(verify);
        return menus;
    }

    private MenuBean item(String tag, int title, String subTitle) {
        MenuBean bean = new MenuBean(tag, mContext.getString(title));
        bean.subTitle = subTitle;
        bean.click = true;
        return bean;
    }

    /**
     * Expects a signed-in user, like getMenuList.
     */
    public String getNickName() {
        return TuyaHomeSdk.getUserInstance().getUser().getNickName();
    }

    /**
     * On success the requested name goes back in a Result with message 2; the SDK's error code and
     * text go back with message 1.
     */
    public void updateNickName(final String nickName) {
        TuyaHomeSdk.getUserInstance().updateNickName(nickName, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageFactory.createErrorMessage(1, code, error));
            }

            @Override
            public void onSuccess() {
                mHandler.sendMessage(MessageFactory.createResultMessage(2, nickName));
            }
        });
    }

    /**
     * ChooseTimeZoneActivity saved the new time zone with the user: the menu is built again.
     */
    public void refreshTimeZone() {
        mHandler.sendEmptyMessage(6);
    }

    @Override
    public void onDestroy() {
    }
}
