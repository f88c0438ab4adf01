/*
 * Reports a tap on an upcoming trip to the GA source, with the day difference passed through as a
 * string parameter.
 */
package in.redbus.android.analytics.bus;

import in.redbus.android.analytics.EventParams;


import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.EventSource;

import java.util.HashMap;

/**
 * Bus booking related event handling.
 */
public class BusBookingEvents {

    public void sentUpcommingBookingTapEvent(String dayDiff){

        // dayDiff is forwarded unchanged, so the caller decides its format.
        HashMap<String, String> params = EventParams.of("day_difference", dayDiff);
        AnalyticsEngine.Companion.getInstance()
                .pushEvent(EventSource.GA, "upcomingTripsTap", params);
    }
}
