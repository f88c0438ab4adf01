package in.redbus.android.analytics.clm;

import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.EventSource;

import java.util.HashMap;

/**
 * CLM funnel events sent from the search results screen (RBAnalyticsEventDispatcher
 * .getCLMFunnelEvents()).
 */
public class CLMFunnelEvents {

    /**
     * The CLM "search_filter_applied" event with the applied filters and the seat and bus counts,
     * as CLMFunnelEvent.onSearchFilterApplied sends it: channel "android" under the caller's map.
     */
    public void sendSrpFilterAppliedEvent(HashMap<String, Object> filterMap) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("channel", "android");
        hashMap.putAll(filterMap);
        AnalyticsEngine.Companion.getInstance().pushEvent(EventSource.CLM, "search_filter_applied", hashMap);
    }
}
