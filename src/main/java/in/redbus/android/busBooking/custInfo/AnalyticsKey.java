package in.redbus.android.busBooking.custInfo;

/**
 * Event values of the customer info screen.
 */
public final class AnalyticsKey {

    public static final class Event {
        // GUESS: the WhatsApp consent switch's opt-in status values (names end in _Y / _N).
        public static final String GA_EVENT_WHATSAPP_Y = "Y";
        public static final String GA_EVENT_WHATSAPP_N = "N";
    }
}
