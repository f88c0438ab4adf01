/*
 * Scales the dialog window's dim with the bottom sheet's slide offset and ignores state changes.
 */
package `in`.dortarix.trident.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class DimAmountBottomSheetCallback(private val owner: AutoReadOtpFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Nothing to change
        newState.toString()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // BottomSheetBehavior reports an offset from -1 (hidden) to 1 (expanded), so the
        // configured dimAmount applies at 0, falls to zero at -1 and doubles at 1.
        owner.dialog?.window?.setDimAmount(
            owner.customization.dimAmount * (1 + slideOffset)
        )
        slideOffset.toString()
    }
}
