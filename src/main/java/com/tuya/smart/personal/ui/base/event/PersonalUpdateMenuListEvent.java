package com.tuya.smart.personal.ui.base.event;

import unnamed.LoginStatusEvent;

/**
 * Subscribers whose menu follows the sign-in state.
 */
public interface PersonalUpdateMenuListEvent {
    void onEvent(LoginStatusEvent event);
}
