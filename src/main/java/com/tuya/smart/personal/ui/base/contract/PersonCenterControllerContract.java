/*
 * Pairs a view and a presenter. The view gets its presenter through setPresenter and shows the
 * menu, nickname and head picture. The presenter loads the menu, handles clicks by position, opens
 * pages, switches the account, says whether a sign-in is needed, and ends with onDestroy.
 */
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

    interface Presenter {
        void openSettings();

        ArrayList<MenuBean> loadMenu();

        void onMenuClick(int position);

        void openPersonalInfo();

        void changeAccount();

        boolean needsLogin();

        void onDestroy();
    }
}
