/*
 * Compose content that draws the rating and review section from a ready RatingReviewData and
 * routes its all-reviews tap to OpenAllReviewsAction with the same sheet and data.
 */
package `in`.redbus.android.busDetailV2.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import `in`.redbus.android.busDetailV2.component.RatingReviewComponent
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel
import `in`.redbus.android.kotlinExtensionFunctions.visible

internal class RatingReviewSheetContent(
    private val ratingReviewData: BusDetailViewModel.UiState.RatingReviewData,
    private val composeView: ComposeView,
    private val sheet: BusDetailBottomSheetV2,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RatingReviewComponent(ratingReviewData = ratingReviewData, onAllReviewClick = OpenAllReviewsAction(sheet, ratingReviewData))
        // The host ComposeView is made visible each time this content composes, so it is shown
        // once the section has been drawn.
        composeView.visible()
    }
}
