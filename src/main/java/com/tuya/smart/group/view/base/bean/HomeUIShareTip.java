/*
 * Stateless list item standing for the share tip row.
 */
package com.tuya.smart.group.view.base.bean;

import com.tuya.smart.group.view.bean.IHomeUIItem;

/**
 * 分享提示的列表项
 */
public class HomeUIShareTip implements IHomeUIItem {

    public HomeUIShareTip() {
    }

}
