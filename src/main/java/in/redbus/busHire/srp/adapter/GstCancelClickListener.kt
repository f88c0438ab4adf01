/*
 * Forwards a click on the GST cancel control to the view holder, passing the cell bound when this
 * listener was created.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.View
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTDetailCell

internal class GstCancelClickListener(private val holder: PaymentConfirmationAdapter.GSTDetailViewHolder, private val gstDetailCell: GSTDetailCell) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.handleCancelClick(gstDetailCell)
    }


}
