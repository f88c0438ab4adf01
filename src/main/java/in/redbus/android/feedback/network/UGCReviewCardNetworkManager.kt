/*
 * Declares the contract for fetching UGC review cards by UUID or by user id, delivering results
 * through a nested Callback and allowing pending calls to be cancelled.
 */
package `in`.redbus.android.feedback.network

import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse

import `in`.redbus.android.error.NetworkErrorType

interface UGCReviewCardNetworkManager {
    interface Callback {
        fun reviewFailure(networkErrorType: NetworkErrorType?)
        fun reviewsSuccess(ugcReviewCardResponse: UgcReviewCardResponse, isForUUIDOnlY: Boolean)
    }
    fun fetchReviewsForUUID(uuid: String, callback: Callback)
    fun fetchReviewsByUUID(uuid: String, callback: Callback)
    fun fetchReviewsByUserId(userId: String, callback: Callback)
    fun cancelNetworkCall()
}
