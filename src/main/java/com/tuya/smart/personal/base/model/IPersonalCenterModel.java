/*
 * Supplies the nickname and the menu, is told of connection changes, signs out, and is released
 * through onDestroy.
 */
package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * The personal center's data.
 */
public interface IPersonalCenterModel {
    void onConnectionChanged();

    String getNickName();

    ArrayList<MenuBean> getMenuList();

    void logout();

    void onDestroy();
}
