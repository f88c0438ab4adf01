/*
 * Declares three private string constants, one event name and two keys, and no methods.
 */
package in.redbus.android.analytics.hotels;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class HotelPushNotificationEvent {
    private final String eventName = "hotelPushNotification";
    private final String statusKey = "status";
    private final String idKey = "id";

}
