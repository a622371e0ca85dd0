/*
 * Callback contract that receives a warning event model.
 */
package com.tuya.smart.group.event;

import unnamed.WarnEventModel;

public interface WarnEvent {
    void onEvent(WarnEventModel warnEvent);
}
