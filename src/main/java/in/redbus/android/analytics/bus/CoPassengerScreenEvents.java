/*
 * Sends co-passenger tap events for the Profile page through the AnalyticsEngine singleton. Each
 * method writes the same two keys into sharedParams and then pushes that one map under its own
 * event name. Every event therefore also carries any other keys the map already holds.
 */
package in.redbus.android.analytics.bus;

import com.lorralin.analytics.AnalyticsEngine;

import java.util.HashMap;

public class CoPassengerScreenEvents {
	/**
	 * Lives as long as the object and is never cleared. Because the field is public, keys added by
	 * other code go out with every later event from this class.
	 */
	public final HashMap sharedParams = new HashMap<String, Object>();

	public void sendCollapseCoPassengerEvent() {

		// Each call writes the same two values, so these methods never grow the map. They only
		// overwrite uxEventType and page.
		sharedParams.put("uxEventType", "OnClick");
		sharedParams.put("page", "Profile");

		// Passes the sharedParams object itself, not a new map built for this event.
		AnalyticsEngine.Companion.getInstance().pushEvent("busCopassengerCollapse", sharedParams);

	}

	public void sendExpandCoPassengerEvent() {
		sharedParams.put("uxEventType", "OnClick");
		sharedParams.put("page", "Profile");
		AnalyticsEngine.Companion.getInstance().pushEvent("busCopassengerExpand", sharedParams);
	}

	public void sendAddNewCoPassengerEvent() {
		sharedParams.put("uxEventType", "OnClick");
		sharedParams.put("page", "Profile");
		AnalyticsEngine.Companion.getInstance().pushEvent("busCopassengerAddNew", sharedParams);
	}

	public void sendDeleteCoPassengerEvent() {
		sharedParams.put("uxEventType", "OnClick");
		sharedParams.put("page", "Profile");
		AnalyticsEngine.Companion.getInstance().pushEvent("busCopassengerDeleted", sharedParams);
	}

	public void sendSaveCoPassengerEvent() {
		sharedParams.put("uxEventType", "OnClick");
		sharedParams.put("page", "Profile");
		AnalyticsEngine.Companion.getInstance().pushEvent("busCopassengerSaved", sharedParams);
	}
}
