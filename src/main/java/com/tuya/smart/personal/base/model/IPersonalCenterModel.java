package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * The personal center's data: a() the connection changed, b() the nickname, c() the menu, d() sign out.
 */
public interface IPersonalCenterModel {
    void a();

    String b();

    ArrayList<MenuBean> c();

    void d();

    void onDestroy();
}
