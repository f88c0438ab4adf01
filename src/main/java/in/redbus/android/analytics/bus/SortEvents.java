package in.redbus.android.analytics.bus;

import com.lorralin.analytics.AnalyticsEngine;

import in.redbus.android.analytics.EventParams;

/**
 * Sends analytics for the SRP sort options. The order ("ASC"/"DESC") goes under "sortOrder";
 * event names and key are guesses from the method names.
 */
public class SortEvents {

    public void sendRatingsSortEvent(String sortOrder) {
        AnalyticsEngine.Companion.getInstance().pushEvent("ratingsSort", EventParams.of("sortOrder", sortOrder));
    }

    public void sendDepartureSortEvent(String sortOrder) {
        AnalyticsEngine.Companion.getInstance().pushEvent("departureSort", EventParams.of("sortOrder", sortOrder));
    }

    public void sendPriceSortEvent(String sortOrder) {
        AnalyticsEngine.Companion.getInstance().pushEvent("priceSort", EventParams.of("sortOrder", sortOrder));
    }
}
