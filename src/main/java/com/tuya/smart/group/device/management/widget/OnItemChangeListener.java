/*
 * Declares no methods, so it serves only as a marker type.
 */
package com.tuya.smart.group.device.management.widget;

public interface OnItemChangeListener {
}
