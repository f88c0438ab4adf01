/*
 * Handles clicks for a BusDetailBottomSheetV2 according to the integer action it was built with:
 * action 0 steps back, and any other value calls dismissWithSelection.
 */
package `in`.redbus.android.busDetailV2.ui

import android.view.View

class NavigationClickListener(
    private val sheet: BusDetailBottomSheetV2,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Back navigation: leave the photo/video screen if shown, else close the sheet
            0 -> {
                if (sheet.isPhotoVideoFragmentVisible()) {
                    sheet.childFragmentManager.popBackStack()
                    // The view model is told here only, because this branch leaves the photo/video
                    // screen while the sheet stays open.
                    sheet.viewModel.onPhotoVideoFragmentDetached()
                } else {
                    sheet.dismiss()
                }
            }
            else -> sheet.dismissWithSelection()
        }
    }
}
