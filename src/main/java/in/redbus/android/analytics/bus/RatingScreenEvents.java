/*
 * Pushes rating-screen analytics events, each tagged page=Rating and uxEventType=OnClick. Methods
 * with no argument reuse the instance pageParams map, while the edit and submit methods build a
 * local map that also carries the caller's parameter or rating string.
 */
package in.redbus.android.analytics.bus;

import in.redbus.android.analytics.EventParams;

import com.lorralin.analytics.AnalyticsEngine;

import java.util.HashMap;

public class RatingScreenEvents {

    /**
     * Reused by the four no-argument methods; each rewrites the same two keys before pushing, so
     * the values sent never depend on which of them ran before.
     */
    public final HashMap pageParams = new HashMap<>();

    public void sendAddPhotosEvent() {
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page","Rating");
        AnalyticsEngine.Companion.getInstance().pushEvent("ratingScreenAddPhotosClicked", pageParams);

    }
    public void sendEditRatingEvent(String parameter) {
        // The local map shadows the field, so the edited parameter name never lingers in the
        // shared map for later calls.
        HashMap pageParams = EventParams.of( "parameter", parameter, "uxEventType", "OnClick");
        pageParams.put("page","Rating");
        AnalyticsEngine.Companion.getInstance().pushEvent("ratingScreenRatingEdited", pageParams);
    }

    public void sendPopUpDismissEvent() {
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page","Rating");
        AnalyticsEngine.Companion.getInstance().pushEvent("ratingScreenRatingPopUpDismissed", pageParams);
    }

    public void sendRatingClickedEvent() {
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page","Rating");
        AnalyticsEngine.Companion.getInstance().pushEvent("ratingScreenRatingClicked", pageParams);
    }

    public void sendRatingSubmitEvent(String rating) {
        // The rating arrives as a String, so any number formatting is set by the caller.
        HashMap pageParams = EventParams.of( "rating", rating, "uxEventType", "OnClick");
        pageParams.put("page","Rating");
        AnalyticsEngine.Companion.getInstance().pushEvent("ratingScreenSubmitRating", pageParams);
    }

    public void sendReviewClickedEvent() {
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page","Rating");
        AnalyticsEngine.Companion.getInstance().pushEvent("ratingScreenReviewClicked", pageParams);
    }
}
