/*
 * Declares four trip-rating network operations plus cancelNetworkCall: checking a rating, loading
 * trip details, posting a rating and posting a review. Each of the four takes UgcHeaders and
 * reports through one shared Callback type. The Callback's methods come in success and failure
 * pairs, and every failure method carries a nullable NetworkErrorType.
 */
package `in`.redbus.android.feedback.network

import com.lorralin.core.entities.common.TripRateCheckModel
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.feedback.Identifier

interface TripRatingNetworkManager {
    fun checkTripRating(
        ugcHeaders: UgcHeaders,
        ratings: Int,
        orderItemUUID: String,
        isReRatingFlow: Boolean,
        callback: Callback
    )

    fun getTripDetails(
        ugcHeaders: UgcHeaders,
        source: String,
        utmMedium: String,
        ratings: Int,
        identifier: Identifier,
        callback: Callback,
        gaVisitorId: String
    )

    fun postTripRating(
        ugcHeaders: UgcHeaders,
        identifier: Identifier,
        postTripRatingModel: PostTripRatingModel,
        callback: Callback
    )

    /**
     * postReviewSuccess declares its own noTags parameter, alongside the rating, the identifier
     * and the parsed ReviewResponse.
     */
    fun postTripReview(
        ugcHeaders: UgcHeaders,
        identifier: Identifier,
        postTripRatingModel: PostTripRatingModel,
        callback: Callback,
        noTags: Boolean
    )

    fun cancelNetworkCall()
    interface Callback {
        // ticketCheckModel is nullable, so a successful check can still arrive without a model.
        fun tripCheckSuccess(ratings: Int, orderItemUUID: String, ticketCheckModel: TripRateCheckModel?)
        fun tripCheckFailure(networkErrorType: NetworkErrorType?)
        fun rateTripSuccess(ratings: Int, identifier: Identifier, tripRatingModel: TripRatingModel)
        fun rateTripFailure(networkErrorType: NetworkErrorType?)
        // Unlike the failure methods, which take only an error type, this success method carries
        // the rating, identifier and noTags values together with the parsed ReviewResponse.
        fun postReviewSuccess(
            rating: Int,
            identifier: Identifier,
            reviewResponse: ReviewResponse,
            noTags: Boolean
        )

        fun postReviewFailure(networkErrorType: NetworkErrorType?)
        fun postRatingSuccess(rating: Int, identifier: Identifier)
        fun postRatingFailure(networkErrorType: NetworkErrorType?)
    }
}
