/*
 * On the GST validate click, validates the cell's stored GST value, then runs the add-GST handling
 * and asks the listener to scroll the edited field into view.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.View
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTDetailCell

internal class GstValidateClickListener(private val holder: PaymentConfirmationAdapter.GSTDetailViewHolder, private val gstDetailCell: GSTDetailCell) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.validateGST(gstDetailCell.gstValue)
        holder.handleAddGSTClick(gstDetailCell)
        holder.adapter.listener.scrollToMakeEditingFieldVisible()
    }


}
