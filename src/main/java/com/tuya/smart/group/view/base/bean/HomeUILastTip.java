/*
 * Stateless list item marking the tip at the list bottom.
 */
package com.tuya.smart.group.view.base.bean;

import com.tuya.smart.group.view.bean.IHomeUIItem;

/**
 * 列表底部的提示信息
 */
public class HomeUILastTip implements IHomeUIItem {

    public HomeUILastTip() {
    }

}
