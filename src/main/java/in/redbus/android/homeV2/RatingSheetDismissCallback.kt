/*
 * Hides the rating sheet by setting the view model's shown flag to false when invoked.
 */
package `in`.redbus.android.homeV2

/**
 * Hides the rating bottom sheet.
 */
internal class RatingSheetDismissCallback(
    private val `$activity`: HomeV2Activity,
) : () -> Unit {

    override fun invoke() {
        `$activity`.viewModel.isRatingBottomSheetShown().value = false
    }
}
