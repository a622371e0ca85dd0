/*
 * Declares one accessor, the string id that HomeItemUIBean returns.
 */
package com.tuya.smart.group.view.bean;

public interface IDevUIBean {
    String getId();
}
