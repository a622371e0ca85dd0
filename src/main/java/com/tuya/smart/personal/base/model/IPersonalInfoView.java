package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/**
 * The personal info page: a(menu) shows the menu, a(nickName) asks for a new nickname, b(url) shows
 * the head picture.
 */
public interface IPersonalInfoView {
    void a(List<MenuBean> menu);

    void a(String nickName);

    void b(String headPicUrl);

    void showToast(String message);
}
