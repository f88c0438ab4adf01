/*
 * Issues the customer-feedback HTTP calls for trips. They fetch trip details for rating, submit
 * ratings and reviews, answer a moderated review, post an app rating, check whether a trip was
 * rated and load one review's details. Every method is a single
 * NetworkAssistant.getNetworkResponse call. Each passes a relative path from the companion
 * constants through url, plus a body, query map or path map, and returns the NetworkResponse as
 * is. Nothing is stored between calls besides the assistant.
 */
package com.lorralin.core.network.ugc

import com.lorralin.core.entities.common.TripRateCheckModel
import com.lorralin.core.entities.ugc.tripFeedback.RatingReviewRequestModel
import com.lorralin.core.entities.ugc.tripFeedback.RatingUpdatedResp
import com.lorralin.core.entities.ugc.tripFeedback.ReviewResp
import com.lorralin.core.entities.ugc.tripFeedback.TripDetailsData
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class FeedbackDataStore(private val networkAssistant: NetworkAssistant) {

    /**
     * queryParams are forwarded unchanged; headers default to null and are passed on as given.
     */
    suspend fun getTripDetails(
        queryParams: Map<String, Any>,
        headers: Map<String, Any>? = null
    ): NetworkResponse<TripDetailsData, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = TripDetailsData::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = GET_TRIP_DETAILS_FOR_RATING,
            errorResponseType = Error::class.java,
            queryParams = queryParams,
            headers = headers
        )
    }

    suspend fun submitRating(
        tripRatingModel: RatingReviewRequestModel,
        noTags: Boolean
    ): NetworkResponse<RatingUpdatedResp, Error> {
        // Posts the same request model type as submitReview, but to the SubmitRatings path.
        return networkAssistant.getNetworkResponse(
            responseType = RatingUpdatedResp::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = POST_TRIP_RATING,
            requestBody = tripRatingModel,
            errorResponseType = Error::class.java
        )
    }

    suspend fun submitReview(tripRatingModel: RatingReviewRequestModel):
            NetworkResponse<ReviewResp, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = ReviewResp::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = POST_REVIEW_DETAILS,
            requestBody = tripRatingModel,
            errorResponseType = Error::class.java
        )
    }

    suspend fun acceptReviewRefinement(
        response: Boolean,
        uuid: String
    ): NetworkResponse<Any, Error> {
        // The PUT body is built here: response goes under ModeratedReviewAccepted and uuid under
        // Identifier.
        return networkAssistant.getNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.PUT,
            url = ACCEPT_REVIEW_REFINEMENT,
            requestBody = mapOf(
                "ModeratedReviewAccepted" to response,
                "Identifier" to uuid
            ),
            errorResponseType = Error::class.java
        )
    }

    suspend fun userAppRating(requestBody: Map<String, Any>):
            NetworkResponse<Any, Error> {
        // requestBody is sent exactly as given, so its keys are set by the caller.
        return networkAssistant.getNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = POST_RATINGS_REVIEW_DATA,
            requestBody = requestBody,
            errorResponseType = Error::class.java
        )
    }

    suspend fun isTripRated(
        uuid: String
    ): NetworkResponse<TripRateCheckModel, Error> {
        // The uuid is sent as the oid query parameter, not in the path or body.
        return networkAssistant.getNetworkResponse(
            responseType = TripRateCheckModel::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = CHECK_TRIP_RATING,
            errorResponseType = Error::class.java,
            queryParams = mapOf("oid" to uuid)
        )
    }

    suspend fun getReviewDetails(
        uuid: String
    ): NetworkResponse<UgcReviewCardResponse.Reviewdetail, Error> {
        // The pathParams key "uuid" matches the {uuid} placeholder in GET_REVIEW_DETAILS, so the
        // two must be renamed together.
        return networkAssistant.getNetworkResponse(
            responseType = UgcReviewCardResponse.Reviewdetail::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = GET_REVIEW_DETAILS,
            errorResponseType = Error::class.java,
            pathParams = mapOf("uuid" to uuid)
        )
    }

    /**
     * The paths have no host and no leading slash, and they are passed as url rather than
     * completeUrl.
     */
    companion object {
        const val GET_TRIP_DETAILS_FOR_RATING = "CustomerFeedback/v1/LandingPage"
        const val POST_TRIP_RATING = "CustomerFeedback/v1/SubmitRatings"
        const val POST_REVIEW_DETAILS = "CustomerFeedback/v1/Submit"
        const val ACCEPT_REVIEW_REFINEMENT = "CustomerFeedback/v1/ModeratedReviewStatus"
        const val POST_RATINGS_REVIEW_DATA = "CustomerFeedback/v1/UserAppRating"
        const val CHECK_TRIP_RATING = "CustomerFeedback/v1/Rated"
        const val GET_REVIEW_DETAILS = "CustomerFeedback/v1/UserProfile/RnRDetails/{uuid}"
    }
}
