package in.redbus.android.events;

import com.nordalia.targetact.client.TargetActClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends screen events to the Nordalia (TargetAct) client, with or without properties.
 */
public class NordaliaEventsTracker {
    public static final NordaliaEventsTracker instance = new NordaliaEventsTracker();

    public static NordaliaEventsTracker getInstance() {
        return instance;
    }

    public void trackEvent(String eventName) {
        trackEvents(eventName, new HashMap<>());
    }

    public void trackEvents(String eventName, Map<String, ?> properties) {
        TargetActClient.getInstance().pushEvent(eventName, properties);
    }

    public void trackEventWithAttributes(String eventName, Map<String, String> attributes) {
        trackEvents(eventName, attributes);
    }
}
