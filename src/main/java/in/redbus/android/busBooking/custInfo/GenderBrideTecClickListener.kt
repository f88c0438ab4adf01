/*
 * Handles button clicks on a GenderErrorBottomSheetLayout. actionId 1 passes the layout's
 * forcedSeat and blockFemaleDoubleSeat to its listener, if one is set, and then dismisses. Every
 * other value only dismisses.
 */
package `in`.redbus.android.busBooking.custInfo

import android.view.View

class GenderBrideTecClickListener(val layout: GenderErrorBottomSheetLayout, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                this.layout.dismiss()
            }
            1 -> {
                this.layout.listener?.run {
                    this.onSeatChangeClicked(this@GenderBrideTecClickListener.layout.forcedSeat, this@GenderBrideTecClickListener.layout.blockFemaleDoubleSeat)
                }
                this.layout.dismiss()
            }
            else -> {
                this.layout.dismiss()
            }
        }
    }
}
