/*
 * Declares trip-rating storage whose operations return nothing and report results through Callback
 * methods. Callers supply the rating, the trip Identifier and limits, and receive stored, fetched,
 * updated or skipped details back.
 */
package `in`.redbus.android.feedback.storage

import `in`.redbus.android.feedback.Identifier
import `in`.redbus.android.feedback.network.PageDatum
import `in`.redbus.android.feedback.network.PrimoFeedback
import `in`.redbus.android.feedback.network.TripRatingModel

interface TripRatingStorage {

    interface Callback {
        /**
         * Here pageDatum is nullable, unlike ratedTripDetails, where a PageDatum is always passed.
         */
        fun storedRatedDetails(ratings: Int,
                               identifier: Identifier,
                               pageDatum: PageDatum?,
                               primoFeedback: PrimoFeedback?)

        fun ratedTripDetails(ratings: Int,
                             identifier: Identifier,
                             pageDatum: PageDatum,
                             primoFeedback: PrimoFeedback?,
                             isAlreadyRated: Boolean,
                             isUserEligible : Boolean,
                             alreadyRatedMessage : String)

        /**
         * Receives null when no trip is found.
         */
        fun latestTripDetails(tripDetailModel: TripDetailsModel?)

        fun localTripRatingUpdated(ratings: Int, identifier: Identifier)

        fun skippedTripRating(identifier: Identifier)
        fun sessionCountUpdated(tripDetailsModel: TripDetailsModel,isSkipped: Boolean)
    }

    /**
     * Saves the rating with the caller's already-rated and eligibility flags, which
     * ratedTripDetails carries back.
     */
    fun storeTripRating(ratings: Int,
                        identifier: Identifier,
                        tripRatingModel: TripRatingModel,
                        isAlreadyRated: Boolean,
                        isUserEligible: Boolean,
                        callback: Callback)

    fun fetchRatedTrip(ratings: Int,
                       identifier: Identifier,
                       callback: Callback)

    /**
     * filterDayLimit and maxTripLimit bound which trips count when picking the latest one.
     */
    fun fetchLatestTrip(filterDayLimit: Int, maxTripLimit: Int, callback: Callback)

    /**
     * The callback is nullable here and for the following updates, so callers may ignore the
     * result.
     */
    fun updateLocalTripRating(ratings: Int, identifier: Identifier, callback: Callback?)

    fun skipTripRating(identifier: Identifier, callback: Callback?)
    /**
     * maxSessionCount is the ceiling; sessionCountUpdated reports whether the trip ended up
     * skipped.
     */
    fun updateSessionCount(maxSessionCount: Int, tripDetailsModel: TripDetailsModel, callback: Callback?)
    fun resetTripRatingModel()
}
