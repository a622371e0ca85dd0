package com.tuya.smart.personal.ui.base.contract;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * The personal center page and its presenter.
 */
public interface PersonCenterControllerContract {
    interface View {
        void setPresenter(Presenter presenter);

        void updateViewWithAdapter(ArrayList<MenuBean> menus);

        void setNickName(String nickName);

        void updateHeadPic();
    }

    /**
     * a() opens the settings, b() reloads the menu, a(position) handles a tap on a menu row, c() opens
     * the personal info, d() changes the account, e() tells whether the user must sign in first.
     */
    interface Presenter {
        void a();

        ArrayList<MenuBean> b();

        void a(int position);

        void c();

        void d();

        boolean e();

        void onDestroy();
    }
}
