// Stand-in for the analytics service: writes each event id to the log and sends nothing.
package unnamed;

import android.util.Log;

public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String eventId) {
        Log.d("EventTracker", eventId);
    }
}
