/*
 * Turns user actions on the bus detail screen into analytics events. Each public method names one
 * event and, where it has a value, wraps that value in a small string-keyed map before pushing it
 * to the analytics engine. The methods share no state, so callers may invoke them in any order.
 * The engine is fetched through getInstance on every call rather than kept in a field.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

class BusDetailEvents {

    /**
     * Not cached, so each event goes to whatever instance getInstance returns at the moment of the
     * call.
     */
    private fun getAnalyticsEngine() = AnalyticsEngine.getInstance()

    fun sendAllReviewsClicked() {
        getAnalyticsEngine().pushEvent("ViewAllReviewsClicked")
    }

    fun expandedImageSectionDisplayed() {
        getAnalyticsEngine().pushEvent("ExpandedImageSectionDisplayed")
    }


    fun eventImageClicked(position: Int) {
        getAnalyticsEngine()
            .pushEvent(
                "imageClicked",
                hashMapOf<String, Any?>("Position" to position)
            )
    }

    fun eventVideoClicked(state: String) {
        getAnalyticsEngine().pushEvent(
            "videoClicked",
            hashMapOf<String, Any?>("state" to state)
        )
    }

    fun eventScrollPercentage(percentage: Double) {
        getAnalyticsEngine().pushEvent(
            "ScrollDepth",
            hashMapOf<String, Any?>().apply {
                // The value is neither scaled nor clamped, so a caller passing 0.75 sends 0.75 and
                // one passing 75.0 sends 75.0.
                this["percentage"] = percentage
            }
        )
    }

    fun sendBpMapClicked(bp: String) {
        getAnalyticsEngine().pushEvent("BPMapClicked", hashMapOf<String, Any?>(
            "BP Name" to bp
        ))
    }


    fun sendDpMapClicked(dp: String) {
        getAnalyticsEngine().pushEvent("DPMapClicked", hashMapOf<String, Any?>(
            "DP Name" to dp
        ))
    }

    fun sendRestStopMapClicked(restStop : String) {
        getAnalyticsEngine().pushEvent("RestStopMapClicked", hashMapOf<String, Any?>(
            "RestStop Name" to restStop
        ))
    }

    fun sendSelectSeatClicked() {
        getAnalyticsEngine().pushEvent("selectSeatsClicked")
    }

    fun sendViewAllAmenitiesClicked(type : String) {
        getAnalyticsEngine().pushEvent("ViewAllAmenitiesClicked", hashMapOf<String, Any?>(
            "type" to type
        ))

    }

    fun sendViewAllReviewsClicked(type : String) {
        getAnalyticsEngine().pushEvent("ViewAllTagsClicked", hashMapOf<String, Any?>(
            "type" to type
        ))
    }

    fun sendBackButtonClicked(screenName: String?) {
        // With no explicit type argument the map is inferred as HashMap<String, String?>, so a
        // null screen name is still sent, as a null value under screenName.
        getAnalyticsEngine().pushEvent("backButtonClicked", hashMapOf(
            Pair("screenName", screenName)
        ))
    }

    fun eventBusDetailData(busDetailData: Map<String, Any?>) {
        // The caller's map is passed straight through with no keys added, so its contents make up
        // the whole payload.
        getAnalyticsEngine().pushEvent("busDetailPageLoaded", busDetailData)
    }

    fun eventVideoPlayedDuration(seconds : Float,screen : String) {
        getAnalyticsEngine().pushEvent(
            "videoPlayed",
            hashMapOf<String, Any?>().apply {
                // The Float is sent unchanged, so 12.5 seconds arrives as 12.5.
                this["Duration"] = seconds
                this["screen"] = screen
            }
        )
    }

    fun eventSeatLayoutImageClicked() {
        getAnalyticsEngine().pushEvent(
            "SeatLayoutImageClicked",
        )
    }

    fun eventSeatLayoutImageDisplayed() {
        getAnalyticsEngine().pushEvent(
            "SeatLayoutImageDisplayed",
        )
    }
}
