/*
 * Function object that opens the all-reviews bottom sheet with the rating data fixed at
 * construction, so it can serve wherever a () -> Unit callback is expected.
 */
package `in`.redbus.android.busDetailV2.ui

import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel

internal class OpenAllReviewsAction(
    private val sheet: BusDetailBottomSheetV2,
    private val ratingReviewData: BusDetailViewModel.UiState.RatingReviewData
) : () -> Unit {
    override fun invoke() {
        sheet.openAllReviewBottomSheet(ratingReviewData)
    }
}
