package com.tuya.smart.group.view.base.bean;

import com.tuya.smart.group.view.bean.IHomeUIItem;

/**
 * Empty Bean
 */
public class HomeUIEmpty implements IHomeUIItem {
}
