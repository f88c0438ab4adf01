/*
 * Handles clicks inside the airport transfer results bottom sheet. Action 0 passes the
 * book-tickets request to the sheet's click listener and then closes the sheet. Every other action
 * only closes it.
 */
package `in`.redbus.android.airporttransfers.views

import android.view.View

class AirportTransferSrpClickListener(
    private val sheet: AirportTransferSrpBottomSheet,
    private val action:Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // book tickets
            0 -> {
                // clickListener may be null; the safe call then skips the notification, but the
                // sheet is still dismissed.
                sheet.clickListener?.onAirportBookTicketsClicked()
                sheet.dismiss()
            }
            else -> {
                sheet.dismiss()
            }
        }
    }

}
