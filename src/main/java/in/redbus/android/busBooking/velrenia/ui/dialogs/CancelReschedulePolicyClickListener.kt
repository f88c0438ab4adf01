/*
 * Handles taps on the cancel/reschedule policy sheet. The index fixed at construction picks the
 * behaviour. Indices 0 and 1 report a dismissal carrying the tapped button's label, then close the
 * sheet. Any other index requests the help screen.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

class CancelReschedulePolicyClickListener(private val sheet: CancelReschedulePolicyBottomSheet, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        when (index) {
            // Got It btn
            0 -> {
                // button text
                val buttonText = sheet.resources.getString(R.string.got_it_cta)
                // The action is dispatched before dismiss(), so the sheet is not yet dismissed
                // when the label is sent.
                sheet.dispatchAction(VelreNiaAction.PolicyPopupDismissedAction(buttonText))
                sheet.dismiss()
            }
            // close btn
            1 -> {
                // button text
                val buttonText = sheet.resources.getString(R.string.close_btn_popup_txt)
                sheet.dispatchAction(VelreNiaAction.PolicyPopupDismissedAction(buttonText))
                sheet.dismiss()
            }
            // help CTA
            else -> {
                // Unlike indices 0 and 1, this path does not call dismiss(), so the sheet stays
                // open.
                sheet.dispatchAction(VelreNiaAction.OpenHelpScreenAction(true))
            }
        }
    }
}
