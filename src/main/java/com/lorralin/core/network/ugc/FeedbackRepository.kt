/*
 * Declares the feedback operations as suspend functions that return NetworkResponse. They use the
 * same parameters and result types as FeedbackDataStore, except that the app rating call is named
 * appRatingData and takes reqBody.
 */
package com.lorralin.core.network.ugc

import com.lorralin.core.entities.common.TripRateCheckModel
import com.lorralin.core.entities.ugc.tripFeedback.RatingReviewRequestModel
import com.lorralin.core.entities.ugc.tripFeedback.RatingUpdatedResp
import com.lorralin.core.entities.ugc.tripFeedback.ReviewResp
import com.lorralin.core.entities.ugc.tripFeedback.TripDetailsData
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface FeedbackRepository {
    /**
     * Overriding implementations cannot redeclare the headers default, so callers going through
     * this interface get null when they leave headers out.
     */
    suspend fun getTripDetails(
        queryParams: Map<String, Any>,
        headers: Map<String, Any>? = null
    ): NetworkResponse<TripDetailsData, Error>

    suspend fun submitRating(
        tripRatingModel: RatingReviewRequestModel,
        noTags: Boolean
    ): NetworkResponse<RatingUpdatedResp, Error>

    suspend fun submitReview(tripRatingModel: RatingReviewRequestModel):
            NetworkResponse<ReviewResp, Error>

    suspend fun acceptReviewRefinement(
        response: Boolean,
        uuid: String
    ): NetworkResponse<Any, Error>

    /**
     * The body map is free-form, and its keys are chosen entirely by the caller.
     */
    suspend fun appRatingData(reqBody: Map<String, Any>):
            NetworkResponse<Any, Error>

    suspend fun isTripRated(uuid: String): NetworkResponse<TripRateCheckModel, Error>
    suspend fun getReviewDetails(uuid: String):
            NetworkResponse<UgcReviewCardResponse.Reviewdetail, Error>
}
