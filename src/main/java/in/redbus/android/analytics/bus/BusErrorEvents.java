/*
 * Reports a search failure to the GA source, tagging the route, journey date, event type and page.
 */
package in.redbus.android.analytics.bus;

import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.EventSource;

import java.util.HashMap;

/**
 * Error event handling for Bus Vertical.
 */
public class BusErrorEvents {

    /**
     * <p>Description: when oops occurs on search</p>
     */
    public void sendSearchOopsEvent(String sourceID, String destID, String date){

        HashMap<String, String> params = new HashMap<>();
        // The two ids are joined with a hyphen, so source 123 and destination 456 are sent as
        // "123-456".
        params.put("sd", sourceID + "-" + destID);
        params.put("doj", date);
        // The fixed uxEventType and page values mark the error as coming from the search API call.
        params.put("uxEventType", "OnApiCall");
        params.put("page", "Search");
        AnalyticsEngine.Companion.getInstance()
                .pushEvent(EventSource.GA, "busErrorsSearchOops", params);
    }
}
