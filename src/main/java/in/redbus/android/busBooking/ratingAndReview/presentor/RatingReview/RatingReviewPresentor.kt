/*
 * Declares the presenter contract for the review screen and the three callback interfaces through
 * which results return. Each request method takes its own callback, and that callback receives one
 * result method carrying a ResultStatus. The callbacks extend View, which supplies the progress,
 * availability and string lookups the implementation calls.
 */
package `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview

import `in`.redbus.android.busBooking.ratingAndReview.presentor.Presentor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.ratingAndReview.presentor.View
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.FilterAttributes
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ReviewHelpfulnessInput

interface RatingReviewPresentor : Presentor {

    fun loadReviewMeta(busRouteId: String, callback: MetaCallback, isFerry: Boolean)

    /**
     * sortBy and filterAttributes go unchanged to the interactor. The implementation ignores the
     * call while a page is loading or after all reviews are loaded.
     */
    fun loadAllReviews(busRouteId: String, sortBy: Int,
                       filterAttributes: FilterAttributes,
                       callback: ReviewCallback, isFerry: Boolean)

    /**
     * In the implementation this only forwards to the interactor, whose paging state decides
     * whether loadAllReviews proceeds.
     */
    fun resetPageProperties()

    fun postReviewHelpfulness(reviewHelpfulnessInput: ReviewHelpfulnessInput, callback: ReviewHelpfulnessCallback)

    interface MetaCallback : View {
        // On failure the implementation passes null details.
        fun reviewMetaResult(resultStatus: ResultStatus?, reviewMetaDetails: VReviewMetaDetails?)
    }

    interface ReviewCallback : View {
        /**
         * On failure the list is null and totalReviewCount is 0.
         */
        fun reviewResult(resultStatus: ResultStatus?, reviewDetailList: List<VReviewDetail>?, totalReviewCount: Int)
    }

    interface ReviewHelpfulnessCallback : View {
        fun reviewHelpfulnessResult(resultStatus: ResultStatus?)
    }


}
