/*
 * Contract for a trip rating presenter: it checks, fetches, posts, skips and counts sessions for
 * trip ratings, and it reports results through the nested Callback. Among the request methods,
 * postTripRating alone takes no Callback parameter. cancelNetworkCalls and clearCache take no
 * arguments.
 */
package `in`.redbus.android.feedback.presenter

import `in`.redbus.android.feedback.Identifier
import `in`.redbus.android.feedback.network.PageDatum
import `in`.redbus.android.feedback.network.PostTripRatingModel
import `in`.redbus.android.feedback.network.PrimoFeedback
import `in`.redbus.android.feedback.network.UgcHeaders
import `in`.redbus.android.feedback.storage.TripDetailsModel
import `in`.redbus.android.mvp.interfaces.CommonActions

interface TripRatingPresenter {
    fun checkTripRating(ugcHeaders: UgcHeaders, rating: Int, orderItemUUID: String, isReRatingFlow: Boolean, callback: Callback)
    fun getInitialTripDetails(filterDayLimit: Int, maxTripLimit: Int, callback: Callback)
    fun postTripRating(ugcHeaders: UgcHeaders, identifier: Identifier, postTripRatingModel: PostTripRatingModel)
    fun getRatedTripDetails(ugcHeaders: UgcHeaders, source: String, utmMedium: String, ratings: Int, identifier: Identifier, callback: Callback)
    fun postTripReview(ugcHeaders: UgcHeaders, identifier: Identifier, postTripRatingModel: PostTripRatingModel, callback: Callback, noTags: Boolean)
    fun updateSessionCount(
        maxSessionCount: Int,
        tripDetailsModel: TripDetailsModel,
        callback: Callback
    )
    fun skipTripRating(identifier: Identifier, callback: Callback)

    fun cancelNetworkCalls()

    fun clearCache()

    /**
     * Callback extends CommonActions, so any view that implements it must provide those shared
     * actions as well.
     */
    interface Callback : CommonActions {

        // Every parameter is nullable, so an implementation must handle missing trip details,
        // rating, sentiment or message.
        fun tripAlreadyRated(tripDetailsModel: TripDetailsModel?, ratings: Int?, sentimentText: String?, message: String?)

        // Two overloads exist, one with a rating and one without it.
        fun initialTripDetails(ratings: Int, tripDetailsModel: TripDetailsModel)

        fun initialTripDetails(tripDetailsModel: TripDetailsModel)

        fun noTripsFound()

        // isSkipped tells the view whether the session update came from a skip.
        fun sessionCountUpdated(tripDetailsModel: TripDetailsModel,isSkipped:Boolean)

        fun skippedTripRating(identifier: Identifier)

        fun rateError(cause: String)

        fun authFailed(title: String, text: String, code: String)

        // The Boolean flags report whether the review was posted and which review, share and card
        // features are enabled; identifier may be null.
        fun tripReviewPosted(rating: Int, message: String?, isPosted: Boolean, isReviewEnabled: Boolean, isShareBtnEnabled: Boolean, isUgcReviewCardEnabled: Boolean, reviewMessage: String, identifier: Identifier?, noTags: Boolean)

        fun ratedTripDetails(ratings: Int, identifier: Identifier, pageDatum: PageDatum, primoFeedback: PrimoFeedback?, isAlreadyRated: Boolean, isUserEligible: Boolean,alreadyRatedMessage: String?)

    }

}
