/*
 * Two constants, TYPE_MULTI and TYPE_FEW, with no fields or behavior.
 */
package com.tuya.smart.group.view.bean;

public enum Style {
    TYPE_MULTI,
    TYPE_FEW;
}
