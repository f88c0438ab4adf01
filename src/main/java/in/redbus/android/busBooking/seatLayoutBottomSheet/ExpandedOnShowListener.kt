/*
 * When the dialog is shown, finds the sheet's container view, makes its background transparent and
 * opens it fully expanded; skipCollapsed stays false, so dragging down can still settle at the
 * collapsed state.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.redbus.android.R

class ExpandedOnShowListener(private val bottomSheetDialog: BottomSheetDialog) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = false
        }
    }
}
