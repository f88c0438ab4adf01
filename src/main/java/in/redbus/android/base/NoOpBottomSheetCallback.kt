/*
 * Bottom sheet callback that ignores state changes and slides, for places that need a callback
 * instance but no reaction.
 */
package `in`.redbus.android.base

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NoOpBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // No-op.
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // No-op.
    }
}
