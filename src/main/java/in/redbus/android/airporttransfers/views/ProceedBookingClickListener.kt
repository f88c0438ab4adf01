/*
 * Click handler that dismisses the given AirportTransferSearchBottomSheet and then calls its
 * bookingListener. It passes false when action is 0 and true for any other action.
 */
package `in`.redbus.android.airporttransfers.views

import android.view.View

class ProceedBookingClickListener(private val sheet: AirportTransferSearchBottomSheet,private val action:Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 ->{
                sheet.dismiss()
                sheet.bookingListener?.onProceedWithBookingClicked(false)
            }
            else -> {
            sheet.dismiss()
            sheet.bookingListener?.onProceedWithBookingClicked(true)
        }
        }

    }
}
