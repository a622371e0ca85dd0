// Stand-in for the app framework's subscriber contract of changes to the user's personal info.
package com.tuyasmart.stencil.event;

import unnamed.PersonalInfoRefreshEvent;

public interface PersonalInfoEvent {
    void onEvent(PersonalInfoRefreshEvent event);
}
