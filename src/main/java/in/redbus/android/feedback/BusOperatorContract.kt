/*
 * Pairs a View and a Presenter for the operator review flow in the MVP pattern. The presenter
 * exposes three requests (questions, pending review data for a tin, and submission), and setView
 * supplies the view that receives the results. Each request has a matching success and error
 * callback on the view, and onNoNetworkError covers a missing connection.
 */
package `in`.redbus.android.feedback

import `in`.redbus.android.data.objects.ReviewQuestions
import `in`.redbus.android.data.objects.ReviewRequest
import `in`.redbus.android.data.objects.capi_mmr.mmrfortin.MMRForTin
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions
import java.util.ArrayList

interface BusOperatorContract {
    interface View : CommonActions {
        fun onNoNetworkError()
        fun onReviewQuestionSuccess(listofReviewQuestions: java.util.ArrayList<ReviewQuestions>)
        fun onReviewQuestionError(networkErrorType: NetworkErrorType)
        fun onPendingReviewDataSuccess(mmrForTin: MMRForTin)
        fun onPendingReviewDataError(networkErrorType: NetworkErrorType)
        fun submitReviewSuccess()
        fun submitReviewFailed(networkErrorType: NetworkErrorType)
    }

    interface Presenter : CommonPresenterActions {
        fun fetchReviewQuestions()
        fun submitReview(reviewRequest: ReviewRequest)
        fun setView(view: View)
        fun fetchPendingReviewData(tin: String)
    }
}
