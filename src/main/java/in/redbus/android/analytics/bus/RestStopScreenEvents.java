/*
 * Pushes name-only rest-stop analytics events through the AnalyticsEngine singleton, one method
 * per display or tap, with no parameters, page tag or shared state, so the methods can be called
 * in any order.
 */
package in.redbus.android.analytics.bus;

import com.lorralin.analytics.AnalyticsEngine;

public class RestStopScreenEvents {

    public void sendNewRestStopDisplayInflated() {
        AnalyticsEngine.Companion.getInstance().pushEvent("newRestStopDisplay");
    }

    public void sendRestStopCallTapEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("restStopCallTap");
    }

    public void sendRestStopPhotosTapEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("restStopPhotosTap");
    }

    public void sendRestStopReviewTapEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("restStopReviewTap");
    }

    public void sendRestStopTapTrue() {
        AnalyticsEngine.Companion.getInstance().pushEvent("restStopTapTrue");
    }
}
