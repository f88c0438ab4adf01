package `in`.dortarix.trident.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Scales the dialog's dim amount with the bottom sheet's slide offset, starting from the dim
 * amount configured for [dialogFragment].
 */
internal class DialogDimCallback(
    private val dialogFragment: CancelBottomSheetDialogFragment,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Offset runs from -1 (hidden) to 1 (expanded). With dimAmount 0.5, offset -0.5 gives 0.25
        // and offset 1 gives 1.0.
        dialogFragment.dialog?.window?.setDimAmount(
            dialogFragment.customization.dimAmount * (1 + slideOffset),
        )
    }
}
