/*
 * Passes the cell's in-trip cipher to the adapter listener when the ongoing-trip feedback control
 * is clicked.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.View
import `in`.redbus.busHire.srp.model.paymentconfirmation.OnGoingTripFeedbackCell

internal class OnGoingTripFeedbackClickListener(private val holder: PaymentConfirmationAdapter.OnGoingTripFeedbackViewHolder, private val cell: OnGoingTripFeedbackCell) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null cipher is sent as an empty string.
        holder.adapter.listener.onGiveInTripFeedbackClick(cell.cipherForInTrip ?: "")
    }

}
