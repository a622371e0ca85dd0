/*
 * Callback contract that receives a model describing a changed relation between an LED and a room.
 */
package com.tuya.smart.group.event;

import unnamed.LedRoomRelationChangedModel;

public interface LedRoomRelationChangedEvent {
    void onEvent(LedRoomRelationChangedModel ledRoomRelationChangedEvent);
}
