/*
 * Routes a click on the GST edit control to the view holder, together with the clicked view and
 * the bound cell.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.View
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTDetailCell

internal class GstEditClickListener(private val holder: PaymentConfirmationAdapter.GSTDetailViewHolder, private val gstDetailCell: GSTDetailCell) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.handleGSTEdit(v, gstDetailCell)
    }

}
