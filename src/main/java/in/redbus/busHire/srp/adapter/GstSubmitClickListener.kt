/*
 * Handles the GST submit click by showing the entered value, storing it in the adapter's shared
 * request body, hiding the keyboard and sending that body through the adapter's listener.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.View
import android.widget.EditText
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTDetailCell

internal class GstSubmitClickListener(private val holder: PaymentConfirmationAdapter.GSTDetailViewHolder, private val gstDetailCell: GSTDetailCell) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only submit when a GST number has been entered
        if ((holder.itemView.findViewById<EditText>(R.id.gst_et).getText().toString().length > 0)) {
            holder.showEnteredGSTValue(gstDetailCell)
            holder.adapter.gstAndAlternateContactsBody.gst = holder.itemView.findViewById<EditText>(R.id.gst_et).getText().toString()
            holder.adapter.listener.hideKeyboard(v)
            // This runs after the store on the line above, so the update carries the new number.
            holder.adapter.listener.updateGSTANdAlternateContactNumbers(holder.adapter.gstAndAlternateContactsBody)
        }
    }

}
