/*
 * Bottom sheet that shows the rating tooltip description and closes itself when its close control
 * is tapped.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.databinding.LayoutRatingTooltipDescBinding

class BORatingToolTipBottomSheet : BottomSheetDialogFragment() {

    /**
     * setupDialog is restricted API in the bottom sheet library, so the lint check is suppressed.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val binding = LayoutRatingTooltipDescBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.closeTooltip.setOnClickListener {
            dialog.dismiss()
        }
    }
}
