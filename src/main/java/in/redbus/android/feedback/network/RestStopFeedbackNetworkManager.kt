/*
 * Declares a callback-based client for rest stop feedback that checks whether a stop is rated,
 * fetches feedback details and submits results. Each operation reports to its own callback
 * interface, either success or failure with a nullable NetworkErrorType.
 */
package `in`.redbus.android.feedback.network

import `in`.redbus.android.error.NetworkErrorType

interface RestStopFeedbackNetworkManager {
    interface RatedCallback {
        fun restStopFeedbackRatedSuccess(isRated: Boolean)
        fun restStopFeedbackRatedFailure(networkErrorType: NetworkErrorType?)
    }

    interface FetchCallback {
        fun restStopFeedbackFetchSuccess(feedbackDetails: FeedbackDetails)
        fun restStopFeedbackFetchFailure(networkErrorType: NetworkErrorType?)
    }

    interface SubmitCallback {
        fun restStopFeedbackSubmitSuccess(message: String)
        fun restStopFeedbackSubmitFailure(networkErrorType: NetworkErrorType?)
    }

    fun isRestStopRated(orderItemUUID: String, restStopId: String, callback: RatedCallback)

    /**
     * Fetching needs tin in addition to the two ids used by isRestStopRated.
     */
    fun fetchRestStopFeedback(orderItemUUID: String, tin: String, restStopId: String, callback: FetchCallback)

    fun submitRestStopFeedback(feedbackResult: FeedbackResult, callback: SubmitCallback)

    fun cancelNetworkCall()
}
