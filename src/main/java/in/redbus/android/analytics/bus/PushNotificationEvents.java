/*
 * Sends analytics events about push notifications, most of which take their event name from the
 * caller. A campaign or fragment identifier becomes the event name, and a status attribute marks
 * the notification as received or opened. The rest-stop delay and tap events use fixed names.
 */
package in.redbus.android.analytics.bus;

import com.lorralin.analytics.AnalyticsEngine;

import java.util.HashMap;

public class PushNotificationEvents {

    /**
     * Event name that sendRSNotificationDelayEvent sends.
     */
    public final String rsPushViewEventName = "ugcRSPushView";

    /**
     * The name is fragmentType and eventId joined with no separator; for example, promo and 12
     * give promo12. sendPushNotificationOpenedEvent builds the same name with status opened, so
     * the received and opened events for one notification share a name.
     */
    public void sendPushNotificationReceivedEvent(String fragmentType, String eventId) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("status", "received");
        AnalyticsEngine.Companion.getInstance().pushEvent(fragmentType + eventId, eventAttrMap);
    }

    /**
     * This method and the next two behave the same: the argument becomes the event name and status
     * is received.
     */
    public void sendPushNotificationReceivedEvent(String campaignType){
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("status", "received");
        AnalyticsEngine.Companion.getInstance().pushEvent(campaignType, eventAttrMap);
    }

    public void sendRestStopPushNotificationReceivedEvent(String campaignId){
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("status", "received");
        AnalyticsEngine.Companion.getInstance().pushEvent(campaignId, eventAttrMap);
    }

    public void sendAmenitiesPushNotificationReceivedEvent(String campaignId){
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("status", "received");
        AnalyticsEngine.Companion.getInstance().pushEvent(campaignId, eventAttrMap);
    }

    public void sendPushNotificationOpenedEvent(String fragmentType, String eventId) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("status", "opened");
        AnalyticsEngine.Companion.getInstance().pushEvent(fragmentType + eventId, eventAttrMap);
    }

    /**
     * The delay goes in as a Long under ugcRsTime.
     */
    public void sendRSNotificationDelayEvent(long secondsDelayed) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("ugcRsTime", secondsDelayed);
        AnalyticsEngine.Companion.getInstance().pushEvent(rsPushViewEventName, eventAttrMap);
    }

    public void sendRSNotificationTapEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("ugcRSPushTap");
    }

}
