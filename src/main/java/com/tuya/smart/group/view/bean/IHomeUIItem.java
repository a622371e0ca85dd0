package com.tuya.smart.group.view.bean;

/**
 * 标记接口
 */
public interface IHomeUIItem {
}
