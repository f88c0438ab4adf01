/*
 * Receives review metadata from the rating-review presenter and stores it on BusDetailViewModel.
 * The rating section in screenState is rebuilt only when the review list has also arrived (count
 * above -1 and list non-null) and busDetails can be read. Whichever of this callback and the
 * review list callback finishes last therefore publishes the combined state. The other presenter
 * hooks report the view as available, look up strings through the app context, and do nothing for
 * progress.
 */
package `in`.redbus.android.busDetailV2.viewModel

import `in`.redbus.android.App
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresentor
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails

class RatingReviewMetaCallback(private val viewModel: BusDetailViewModel) :
    RatingReviewPresentor.MetaCallback {
    override fun reviewMetaResult(
        resultStatus: ResultStatus?,
        reviewMetaDetails: VReviewMetaDetails?,
    ) {
        // A null or failed status, or null details, leaves the earlier metadata and screen state
        // unchanged.
        if (resultStatus != null && resultStatus.isSuccess && reviewMetaDetails != null) {
            viewModel.reviewMetaData = reviewMetaDetails
            // busDetails is lateinit and may not be set yet
            if (viewModel.totalReviewCount > -1 && runCatching { viewModel.busDetails }.isSuccess && viewModel.listReviewDetail != null) {
                val newExistingState = viewModel.screenState.value.copy(
                    ratingReviewData = viewModel.buildRatingReviewData(),
                )
                viewModel.screenState.value = newExistingState
            }
        }
    }

    override fun isViewAvailable(): Boolean = true

    override fun getLocalizedString(localizedStringId: Int):  String? {
        return App.getContext().getString(localizedStringId)
    }

    override fun startProgress() {}

    override fun endProgress() {}
}
