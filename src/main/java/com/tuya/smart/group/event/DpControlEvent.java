/*
 * Callback contract for data-point control events, delivered either as an item list or as an event
 * model.
 */
package com.tuya.smart.group.event;

import unnamed.DpControlEventModel;
import unnamed.DpItemList;

public interface DpControlEvent {
    void onEvent(DpItemList deviceItem);

    void onEvent(DpControlEventModel event);
}
