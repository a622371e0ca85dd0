/*
 * Supplies the personal center's nickname and menu and runs the sign-out, reporting back by
 * messages on the handler given at construction. Connection changes and sign-out results go to
 * that handler as they arrive. The menu is rebuilt on each getMenuList call, based on whether a
 * user is signed in at that moment.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.model.IPersonalCenterModel;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * The personal center's data, from the signed-in user. Messages: 17 rebuild the menu, 8 sign-out
 * failed (Result with the error), 9 signed out.
 */
public class PersonalCenterModel extends BaseModel implements IPersonalCenterModel {

    public PersonalCenterModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onConnectionChanged() {
        mHandler.sendEmptyMessage(17);
    }

    @Override
    public String getNickName() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // Without a signed-in user, the sign-in label is shown where the name would be.
        return user == null ? mContext.getString(R.string.personal_sign_in) : user.getNickName();
    }

    /**
     * The integrations, the phone verification (signed in only), clearing the cache and the sign-out
     * (signed in only).
     */
    @Override
    public ArrayList<MenuBean> getMenuList() {
        ArrayList<MenuBean> menus = new ArrayList<>();
        MenuBean integrations = item("more_service", R.string.led_integration, null);
        // The integrations row opens through a route address and not through an event name.
        integrations.uri = SchemeUtils.getUri("third_integration");
        menus.add(integrations);
        // Signed out, the menu has two rows (integrations and clear cache); signed in, it has
        // four.
        if (TuyaHomeSdk.getUserInstance().getUser() != null) {
            MenuBean verify = item(null, R.string.mobile_binding, null);
            verify.icon = "personal_me_verify";
            menus.add(verify);
        }
        MenuBean cache = item(null, R.string.personal_clear_cache, "event_clear_cache");
        // item sets click to true; the clear-cache row and the sign-out row both set it back to
        // false.
        cache.click = false;
        menus.add(cache);
        if (TuyaHomeSdk.getUserInstance().getUser() != null) {
            MenuBean logout = item(null, R.string.logout, null);
            logout.click = false;
            logout.titleColor = R.color.tuya_red;
            menus.add(logout);
        }
        return menus;
    }

    /**
     * Every row is built clickable with the given event name; callers then change fields as
     * needed.
     */
    private MenuBean item(String tag, int title, String eventName) {
        MenuBean bean = new MenuBean(tag, mContext.getString(title));
        bean.eventName = eventName;
        bean.click = true;
        return bean;
    }

    @Override
    public void logout() {
        // An error's code and text go to the handler in a Result with message 8; success sends an
        // empty message 9.
        TuyaHomeSdk.getUserInstance().logout(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageFactory.createErrorMessage(8, code, error));
            }

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(9);
            }
        });
    }

    @Override
    public void onDestroy() {
    }
}
