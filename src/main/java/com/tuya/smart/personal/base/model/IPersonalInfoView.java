/*
 * What the personal info presenter asks of its page: the menu, a dialog for editing the nickname,
 * the head picture and toasts.
 */
package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/**
 * The personal info page.
 */
public interface IPersonalInfoView {
    void showMenu(List<MenuBean> menu);

    void showNickNameDialog(String nickName);

    void showHeadPic(String headPicUrl);

    void showToast(String message);
}
