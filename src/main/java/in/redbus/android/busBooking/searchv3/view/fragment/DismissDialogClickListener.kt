package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.app.Dialog
import android.view.View

// actionType 0: rating tooltip sheet, otherwise: OTG sheet; both dismiss the dialog
class DismissDialogClickListener(private val dialog: Dialog, private val actionType: Int) :
    View.OnClickListener {
    /**
     * The clicked view is not read; only the captured dialog is dismissed.
     */
    override fun onClick(v: View) {
        when (actionType) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
