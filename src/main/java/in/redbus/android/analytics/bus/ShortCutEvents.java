/*
 * Sends analytics events for app shortcut launches and the self-help entry point through the
 * shared AnalyticsEngine instance. The shortcut senders push only an event name with no
 * parameters, while the self-help sender builds a small map. Nothing is stored between calls.
 */
package in.redbus.android.analytics.bus;

import in.redbus.android.analytics.EventParams;

import com.lorralin.analytics.AnalyticsEngine;

import java.util.Map;

public class ShortCutEvents {

    public void sendOfferActivityShortcutEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("offersShortcutClicked");
    }

    public void sendVelreNiaShortcutEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("newVelreNiaShortcutClicked");
    }

    public void sendHotelShortcutEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("shortcutHotelClicked");
    }

    public void sendMybookingShortcutEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("shortcutMyBookingClicked");
    }

    public void sendRecentSearchShortcutEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("shortcutRecentSearchClicked");
    }

    public void sendSelfHelpClickEvent() {
        // Unlike the shortcut events, carries channel Android with OnClick and page Home.
        Map<String, Object> params = EventParams.of("channel", "Android", "uxEventType", "OnClick");
        params.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("selfhelp_launched", params);
    }

}
