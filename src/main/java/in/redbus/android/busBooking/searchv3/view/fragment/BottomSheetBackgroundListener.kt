/*
 * Gives a bottom sheet dialog a custom white background once it appears, by replacing the
 * background drawable of the dialog's design_bottom_sheet frame.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import `in`.redbus.android.R

class BottomSheetBackgroundListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
    /**
     * Uses the dialog given at construction and ignores the interface passed in.
     */
    override fun onShow(di: DialogInterface) {
        (dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).setBackgroundResource(R.drawable.custom_white_bottomsheet_bg)
    }
}
