/*
 * Exposes trip feedback operations as suspend functions that each forward their arguments
 * unchanged to a FeedbackDataStore. Every call runs the store method inside withContext on the
 * injected dispatcher, so a caller on the main thread suspends instead of blocking, and the
 * NetworkResponse comes back unaltered. The class keeps no state beyond the store and dispatcher.
 */
package com.lorralin.core.network.ugc

import com.lorralin.core.entities.common.TripRateCheckModel
import com.lorralin.core.entities.ugc.tripFeedback.RatingReviewRequestModel
import com.lorralin.core.entities.ugc.tripFeedback.RatingUpdatedResp
import com.lorralin.core.entities.ugc.tripFeedback.ReviewResp
import com.lorralin.core.entities.ugc.tripFeedback.TripDetailsData
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO; passing another one changes where every store call
 * runs.
 */
class FeedbackRepositoryImpl(private val networkDataStore: FeedbackDataStore, private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : FeedbackRepository {
    override suspend fun getTripDetails(queryParams: Map<String, Any>, headers: Map<String, Any>?): NetworkResponse<TripDetailsData, Error> {
        // withContext returns the block's value, and an exception thrown by the store propagates
        // to the caller rather than being folded into the NetworkResponse.
        return withContext(dispatcher) { networkDataStore.getTripDetails(queryParams, headers) }
    }

    override suspend fun isTripRated(tripId: String): NetworkResponse<TripRateCheckModel, Error> {
        return withContext(dispatcher) { networkDataStore.isTripRated(tripId) }
    }

    override suspend fun submitRating(tripRatingModel: RatingReviewRequestModel, noTags: Boolean): NetworkResponse<RatingUpdatedResp, Error> {
        return withContext(dispatcher) { networkDataStore.submitRating(tripRatingModel, noTags) }
    }

    override suspend fun submitReview(request: RatingReviewRequestModel): NetworkResponse<ReviewResp, Error> {
        return withContext(dispatcher) { networkDataStore.submitReview(request) }
    }

    override suspend fun getReviewDetails(reviewId: String): NetworkResponse<UgcReviewCardResponse.Reviewdetail, Error> {
        return withContext(dispatcher) { networkDataStore.getReviewDetails(reviewId) }
    }

    /**
     * This forwards to userAppRating, not a same-named store method, passing params through
     * untouched.
     */
    override suspend fun appRatingData(params: Map<String, Any>): NetworkResponse<Any, Error> {
        return withContext(dispatcher) { networkDataStore.userAppRating(params) }
    }


    override suspend fun acceptReviewRefinement(response: Boolean, uuid: String): NetworkResponse<Any, Error> {
        return withContext(dispatcher) { networkDataStore.acceptReviewRefinement(response, uuid) }
    }
}
