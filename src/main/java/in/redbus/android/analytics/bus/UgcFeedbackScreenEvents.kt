/*
 * Reports rating-popup, landing-rating and detailed-review interactions to the analytics engine,
 * one named event per call. Each method builds a fresh String-to-String map, turns the Screen or
 * Source enum into a fixed text label, and hands a read-only copy of the map to AnalyticsEngine.
 * The popup and landing methods also compute the whole hours between now and the journey date. The
 * class holds no state, so its methods can be called in any order and any number of times.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

import java.util.Date
import java.util.HashMap

/**
 * Events for the RR popup/rating screen (landing, second push, deep link) and Detailed Review screen.
 */
class UgcFeedbackScreenEvents {

    /**
     * The page the rating UI is shown on; the page-based methods turn it into the label "Home",
     * "MyTrips" or "Ratings", except sendShowPopupEvent, which reports RATINGS as "Unknown".
     */
    enum class Screen {
        HOME,
        MY_TRIPS,
        RATINGS
    }

    /**
     * How the landing rating screen was reached; sendShowRatingsEvent sends DEEPLINK as "Deeplink"
     * and NOTIFICATION as "Push" under the "source" key.
     */
    enum class Source {
        DEEPLINK,
        NOTIFICATION
    }

    /**
     * Event: Detailed_review_display
     * @param tagCount Number of tags displayed.
     */
    fun detailedReviewDisplay(tagCount: Int) {
        val params = HashMap<String, String>()
        // The map holds only strings, so the count goes out as decimal text, e.g. 4 becomes "4".
        params["totalTagDisplayed"] = "$tagCount"
        // toMap hands the engine a read-only copy rather than the mutable HashMap built here.
        AnalyticsEngine.getInstance().pushEvent("Detailed_review_display", params.toMap())
    }

    /**
     * Event: Detailed_review_submit
     * @param tagReviewedCount Number of tags reviewed.
     */
    fun detailedReviewSubmit(tagReviewedCount: Int) {
        val params = HashMap<String, String>()
        params["totalTagReviewed"] = "$tagReviewedCount"
        AnalyticsEngine.getInstance().pushEvent("Detailed_review_submit", params.toMap())
    }

    /**
     * Event: Detailed_review_click (event name and key follow the two events above; a guess)
     * @param tags The clicked tags, comma-joined.
     */
    fun detailedReviewClick(tags: String) {
        val params = HashMap<String, String>()
        params["tags"] = tags
        AnalyticsEngine.getInstance().pushEvent("Detailed_review_click", params.toMap())
    }

    /**
     * Sends "rrError" with the page label and the message text unchanged.
     */
    fun sendErrorPopupOrRatingEvent(screen: Screen, errorMessage: String) {
        val page = when (screen) {
            Screen.HOME -> "Home"
            Screen.MY_TRIPS -> "MyTrips"
            Screen.RATINGS -> "Ratings"
        }
        val params = hashMapOf("page" to page)
        params["errorMsg"] = "$errorMessage"
        AnalyticsEngine.getInstance().pushEvent("rrError", params.toMap())
    }

    /**
     * Event: Rate_trip_velrenia
     */
    fun rateTripVelreNiaEvent() {
        // Uses the overload that takes only the event name, so no parameters are attached.
        AnalyticsEngine.getInstance().pushEvent("Rate_trip_velrenia")
    }

    /**
     * Event: Rate_trip_mybooking
     */
    fun rateTripMyBookingEvent() {
        AnalyticsEngine.getInstance().pushEvent("Rate_trip_mybooking")
    }

    /**
     * Sends "rrRating" with the page label, the chosen rating and the hours since the journey
     * date.
     */
    fun sendSelectPopupOrRatingEvent(screen: Screen, ratingValue: Int, journeyDate: Date?) {
        // Whole hours come from truncating Long division: a journey 90 minutes ago gives 5,400,000
        // ms, then 5,400 s, then 1 hour. A date up to an hour in the future gives 0, later dates
        // give negative values, and a null date gives -1.
        val dojPopupDiffInHours = if (journeyDate != null) {
            val diffInSecs = (System.currentTimeMillis() - journeyDate.time) / 1000
            diffInSecs / 60 / 60
        } else {
            -1L
        }
        val page = when (screen) {
            Screen.HOME -> "Home"
            Screen.MY_TRIPS -> "MyTrips"
            Screen.RATINGS -> "Ratings"
        }
        val params = hashMapOf("page" to page)
        params["ratingValue"] = "$ratingValue"
        params["dojpopupDiff"] = "$dojPopupDiffInHours"
        AnalyticsEngine.getInstance().pushEvent("rrRating", params.toMap())
    }

    /**
     * The else arm catches RATINGS, so "rrDisplay" never carries the "Ratings" label.
     */
    fun sendShowPopupEvent(screen: Screen, journeyDate: Date?) {
        val page = when (screen) {
            Screen.HOME -> "Home"
            Screen.MY_TRIPS -> "MyTrips"
            else -> "Unknown"
        }

        val dojPopupDiffInHours = if (journeyDate != null) {
            val diffInSecs = (System.currentTimeMillis() - journeyDate.time) / 1000
            diffInSecs / 60 / 60
        } else {
            -1L
        }

        val params = hashMapOf("page" to page)
        params["dojpopupDiff"] = "$dojPopupDiffInHours"
        AnalyticsEngine.getInstance().pushEvent("rrDisplay", params.toMap())
    }

    /**
     * Sends "rrDisplayLand" with the landing rating, the same hour difference as the popup events,
     * and the entry source label.
     */
    fun sendShowRatingsEvent(ladingRating: Int, journeyDate: Date?, source: Source) {
        val dojPopupDiffInHours = if (journeyDate != null) {
            val diffInSecs = (System.currentTimeMillis() - journeyDate.time) / 1000
            diffInSecs / 60 / 60
        } else {
            -1L
        }
        val params = HashMap<String, String>()
        params["ladingRating"] = "$ladingRating"
        params["dojpopupDiff"] = "$dojPopupDiffInHours"
        // removedParam holds the source label that is stored under "source" just below.
        val removedParam = when (source) {
            Source.DEEPLINK -> "Deeplink"
            Source.NOTIFICATION -> "Push"
        }
        params["source"] = removedParam
        AnalyticsEngine.getInstance().pushEvent("rrDisplayLand", params.toMap())
    }

    /**
     * Carries the same payload as sendShowRatingsEvent minus the source key, under its own event
     * name.
     */
    fun sendShowRatingsEventSecondPush(ladingRating: Int, journeyDate: Date?) {
        val dojPopupDiffInHours = if (journeyDate != null) {
            val diffInSecs = (System.currentTimeMillis() - journeyDate.time) / 1000
            diffInSecs / 60 / 60
        } else {
            -1L
        }
        val params = HashMap<String, String>()
        params["ladingRating"] = "$ladingRating"
        params["dojpopupDiff"] = "$dojPopupDiffInHours"
        AnalyticsEngine.getInstance().pushEvent("rrDisplayLandSecondPush", params.toMap())
    }

    /**
     * Only the page label is sent when the popup is closed.
     */
    fun sendSkipPopupOrRatingEvent(screen: Screen) {
        val page = when (screen) {
            Screen.HOME -> "Home"
            Screen.MY_TRIPS -> "MyTrips"
            Screen.RATINGS -> "Ratings"
        }
        val params = hashMapOf("page" to page)
        AnalyticsEngine.getInstance().pushEvent("rrClose", params.toMap())
    }

    fun sendSubmitPopupOrRatingEvent(screen: Screen, ratingValue: Int, noOfTags: Int, hasReviewText: Boolean) {
        val page = when (screen) {
            Screen.HOME -> "Home"
            Screen.MY_TRIPS -> "MyTrips"
            Screen.RATINGS -> "Ratings"
        }
        val params = hashMapOf("page" to page)
        params["ratingValue"] = "$ratingValue"
        params["noOfTags"] = "$noOfTags"
        // Only whether review text exists is reported, as "Yes" or "No", never the text itself.
        params["review"] = if (hasReviewText) "Yes" else "No"
        AnalyticsEngine.getInstance().pushEvent("rrSubmit", params.toMap())
    }

    /**
     * Same fields as sendSubmitPopupOrRatingEvent but with no page key and a separate event name.
     */
    fun sendSubmitPopupOrRatingEventSecondPush(ratingValue: Int, noOfTags: Int, hasReviewText: Boolean) {
        val params = HashMap<String, String>()
        params["ratingValue"] = "$ratingValue"
        params["noOfTags"] = "$noOfTags"
        params["review"] = if (hasReviewText) "Yes" else "No"
        AnalyticsEngine.getInstance().pushEvent("rrSubmitSecondPush", params.toMap())
    }
}
