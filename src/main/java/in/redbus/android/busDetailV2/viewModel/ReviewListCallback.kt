/*
 * Works as a pair with RatingReviewMetaCallback. Each writes its part of the review data into
 * BusDetailViewModel and rebuilds ratingReviewData in screenState only once the other part and
 * busDetails are present.
 */
package `in`.redbus.android.busDetailV2.viewModel

import `in`.redbus.android.App
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewDetail

/**
 * Receives the review list from the rating-review presenter and updates the view model state.
 */
class ReviewListCallback(private val viewModel: BusDetailViewModel) :
    RatingReviewPresentor.ReviewCallback {
    override fun reviewResult(
        resultStatus: ResultStatus?,
        reviewDetailList: List<VReviewDetail>?,
        totalReviewCount: Int,
    ) {
        // A null or empty list returns early, even on a successful status, so the earlier count
        // and list stay as they were.
        if (reviewDetailList == null || reviewDetailList.isEmpty()) return

        viewModel.totalReviewCount = totalReviewCount
        // Copied into a new ArrayList, so the view model keeps its own list rather than the
        // caller's.
        viewModel.listReviewDetail = ArrayList(reviewDetailList)

        // runCatching turns the read of busDetails into a check that fails when that read throws.
        val ready = viewModel.totalReviewCount > -1 && viewModel.reviewMetaData != null && runCatching { viewModel.busDetails }.isSuccess
        if (ready) {
        val newExistingState = viewModel.screenState.value.copy(
                ratingReviewData = viewModel.buildRatingReviewData(),

                    )
            viewModel.screenState.value = newExistingState
        }
    }

    override fun isViewAvailable(): Boolean = true

    override fun getLocalizedString(localizedStringId: Int):  String? {
        return App.getContext().getString(localizedStringId)
    }

    override fun startProgress() {}

    override fun endProgress() {}
}
