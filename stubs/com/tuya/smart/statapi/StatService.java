// Stand-in for the framework's statistics service: a(eventId) hands the event to the analytics stand-in.
package com.tuya.smart.statapi;

import unnamed.EventTracker;

public class StatService {
    public void a(String eventId) {
        EventTracker.track(eventId);
    }
}
