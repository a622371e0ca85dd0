/*
 * Drives the personal-center menu screen. It builds a PersonalCenterModel bound to the base
 * presenter's handler, and the model answers through handleMessage, whose codes mostly end in
 * loadMenu pushing a fresh menu list to the view. The loaded list is kept in menus, so click
 * handling and the feedback-URL update work on the same objects the view shows. The presenter
 * registers on the SDK event bus when built and unregisters in onDestroy, which must run to stop
 * events reaching it. Login checks, account switching and logout go through services looked up by
 * class name, and each is skipped when the lookup returns null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.activity.PersonalInfoActivity;
import com.tuya.smart.personal.base.activity.SettingActivity;
import com.tuya.smart.personal.base.model.IPersonalCenterModel;
import com.tuya.smart.personal.ui.base.contract.PersonCenterControllerContract;
import com.tuya.smart.personal.ui.base.event.PersonalUpdateMenuListEvent;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.event.PersonalInfoEvent;

import java.util.ArrayList;

public class PersonalCenterPresenter extends BasePresenter implements PersonCenterControllerContract.Presenter, PersonalUpdateMenuListEvent, PersonalInfoEvent {

    private final PersonCenterControllerContract.View view;

    private final IPersonalCenterModel model;

    private final Context context;


    /**
     * Last list from model.getMenuList(); it is null until loadMenu first runs, which onMenuClick
     * and updateFeedbackUri both check before use.
     */
    private ArrayList<MenuBean> menus;

    public PersonalCenterPresenter(Context context, PersonCenterControllerContract.View view) {
        this.context = context;
        this.view = view;
        // The model gets mHandler, so its results arrive later as messages in handleMessage rather
        // than as return values.
        model = new PersonalCenterModel(context, this.mHandler);
        view.setPresenter(this);
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void openSettings() {
        // Casts context to Activity, so openSettings and openPersonalInfo need the presenter to be
        // built with an Activity context.
        UrlRouter.startActivity((Activity) context, new Intent(context, SettingActivity.class), 0, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 6, 7 and 17 only reload the menu, and 16 first rebroadcasts the connection flag as
        // a CameraStatusEvent. Codes 8 and 9 hide the loading indicator, and 9 then runs
        // handleLogout. Every message is still passed on to the base class afterwards.
        switch (msg.what) {
            case 4:
                // The Result payload must be a String for code 4 and a Boolean for code 16, or the
                // cast throws.
                String url = (String) ((Result) msg.obj).getObj();
                updateFeedbackUri(url);
                break;
            case 6:
                loadMenu();
                break;
            case 16:
                boolean isConnected = (Boolean) ((Result) msg.obj).getObj();
                TuyaSdk.getEventBus().post(new CameraStatusEvent(isConnected));
                loadMenu();
                break;
            case 17:
                loadMenu();
                break;
            case 7:
                loadMenu();
                break;
            case 8:
                ToastUtil.showToast(context, ((Result) msg.obj).error);
                ProgressUtil.hideLoading();
                break;
            case 9:
                ProgressUtil.hideLoading();
                handleLogout();
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Items are found by comparing their title with the localized feedback string. Both the data
     * target and the item uri get the new url. Nothing happens, not even a view refresh, while the
     * list is null or empty.
     */
    public void updateFeedbackUri(String url) {
        if (menus != null && menus.size() > 0) {
            for (MenuBean bean : menus) {
                if (TextUtils.equals(bean.getTitle(), AppContextHolder.getAppContext().getString(R.string.feedback_faq))) {
                    bean.getData().setTarget(url);
                    bean.setUri(url);
                }
            }
            view.updateViewWithAdapter(menus);
        }
    }

    @Override
    public ArrayList<MenuBean> loadMenu() {
        // Replaces the cached list each time, so positions given later to onMenuClick index into
        // this latest list.
        menus = model.getMenuList();
        view.updateViewWithAdapter(menus);
        return menus;
    }

    @Override
    public void onMenuClick(int position) {
        if (menus == null) {
            return;
        }
        // position is not range-checked, so it must come from the list the view was last given.
        MenuBean menuData = menus.get(position);
        if (menuData == null || menuData.isDivider()) {
            return;
        }

        if (!TextUtils.isEmpty(menuData.getTag())) {
            String key = menuData.getTag();
            // For the "more_service" and "help_center" entries, a true result from needsLogin()
            // sends the user to login instead.
            if (key.equals("more_service") || key.equals("help_center")) {
                if (needsLogin()) {
                    goToLogin();
                    return;
                }
            }
        }

        // Names with the event_ prefix go to MenuEventDispatcher, and any other non-empty name is
        // only tracked.
        String event = menuData.getEventName();
        if (!TextUtils.isEmpty(event)) {
            if (event.startsWith("event_")) {
                MenuEventDispatcher.dispatch(context, event);
            } else {
                EventTracker.track(event);
            }
        }

        // Logout is recognised by its localized title and only asks the model to log out. The
        // local cleanup is done later by handleLogout, reached through message 9.
        if (menuData.getTitle().equals(AppContextHolder.getAppContext().getString(R.string.logout))) {
            model.logout();
        }
        // This changes the cached MenuBean, so the dot stays cleared until loadMenu replaces the
        // list.
        if (menuData.isNeedShowRedDot()) {
            menuData.setNeedShowRedDot(false);
        }
        String uri = menuData.getUri();
        String icon = menuData.getIcon();
        // The verify item ignores its own uri. With no mobile on the user it routes to
        // bind_cellphone, otherwise to bind_cellphone_change.
        if (!TextUtils.isEmpty(icon) && icon.equals("personal_me_verify")) {
            if (TextUtils.isEmpty(TuyaHomeSdk.getUserInstance().getUser().getMobile())) {
                uri = SchemeUtils.getUri("bind_cellphone");
            } else {
                uri = SchemeUtils.getUri("bind_cellphone_change");
            }
        }

        if (!TextUtils.isEmpty(uri)) {
            UrlRouter.execute(context, uri);
        }
    }

    @Override
    public void openPersonalInfo() {
        // Same gate as the login-protected menu entries: when needsLogin() is true the info screen
        // is not opened and no tracking event is sent.
        if (needsLogin()) {
            goToLogin();
            return;
        }
        UrlRouter.startActivity((Activity) context, new Intent(context, PersonalInfoActivity.class), 0, false);

        EventTracker.track("4ZQYrYdB3lxXsCuPYWpyg");
    }

    @Override
    public void changeAccount() {
        LoginUserService loginUserService = (LoginUserService) AppContextHolder.getServiceManager().findService(LoginUserService.class.getName());
        if (loginUserService != null) {
            loginUserService.b(context);
        }
    }

    @Override
    public boolean needsLogin() {
        // Returns false when no LoginUserService is registered, so every gated action then goes
        // ahead.
        LoginUserService loginUserService = (LoginUserService) AppContextHolder.getServiceManager().findService(LoginUserService.class.getName());
        if (loginUserService != null) {
            return loginUserService.a();
        }
        return false;
    }

    @Override
    public void onEvent(PersonalInfoRefreshEvent personalInfoRefreshEvent) {
        // Refreshes only the header name and picture; the menu list is left as is.
        view.setNickName(model.getNickName());
        view.updateHeadPic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Event delivery stops here, after the base teardown and before the model is destroyed.
        TuyaSdk.getEventBus().unregister(this);
        model.onDestroy();
    }

    @Override
    public void onEvent(LoginStatusEvent eventLoginStatus) {
        loadMenu();
    }

    public void onEvent(ConnectStatusEvent eventConnectStatus) {
        // Only notifies the model; nothing is redrawn here.
        model.onConnectionChanged();
    }

    private void goToLogin() {
        LoginUserService loginUserService = (LoginUserService) AppContextHolder.getServiceManager().findService(LoginUserService.class.getName());
        if (loginUserService != null) {
            loginUserService.a(context);
        }
    }

    private void handleLogout() {
        // The session and app cache are cleared first, whether or not the login event service is
        // found.
        UserSession.clear();
        AppCacheCleaner.clean(TuyaSdk.getApplication());
        AbsLoginEventService absLoginEventService = (AbsLoginEventService) AppContextHolder.getServiceManager().findService(AbsLoginEventService.class.getName());
        if (absLoginEventService != null) {
            absLoginEventService.a(context, null);
        }
    }
}
