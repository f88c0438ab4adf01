// Stand-in for the Evdezo SDK (io.evdezo.ujmtracker), which no registry here serves: gets an event
// before it goes to analytics and returns data points to add to it. No experiment runs here, so it
// adds none.
package io.evdezo.ujmtracker;

import java.util.HashMap;

public class EvdezoTracker {
    public static HashMap<String, Object> logEvent(String eventName, String vendor, HashMap<String, Object> properties) {
        return new HashMap<>();
    }
}
