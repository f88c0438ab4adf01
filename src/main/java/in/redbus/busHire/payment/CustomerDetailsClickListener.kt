/*
 * Handles the update-info tap: it logs an analytics event, reads email, mobile and name from the
 * fragment's fields, and stores them with the quote code and trip id in the shared customerData
 * reference. The inputs are checked in a fixed order, and only the first failure shows a toast.
 * Valid input shows the loader, passes the details to bushireViewModel, observes
 * customerDetailsState so quotes can reload, and switches the card from edit mode back to display
 * mode.
 */
package `in`.redbus.busHire.payment

import android.util.Patterns
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import com.google.android.material.textfield.TextInputEditText

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.poko.CustomerDetailsPoko

import kotlin.jvm.internal.Ref

internal class CustomerDetailsClickListener(
    val details: PaymentDetails, 
    private val customerData: Ref.ObjectRef<CustomerDetailsPoko?>
) : View.OnClickListener {
    override fun onClick(view: View) {
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireUpdateInfoTap()

        // details.view!! throws if the fragment's view is gone, so this must only run while the
        // view exists.
        val email = details.view!!.findViewById<TextInputEditText>(R.id.cust_email_edit).text.toString()
        val mobile = details.view!!.findViewById<TextInputEditText>(R.id.cust_mobile_edit).text.toString()
        val name = details.view!!.findViewById<TextInputEditText>(R.id.cust_name_edit).text.toString()

        // Assigned before validation, so whoever holds the reference sees the latest input even
        // when a toast rejects it.
        customerData.element = CustomerDetailsPoko(
            email,
            mobile,
            name,
            details.quoteCode,
            details.tripId
        )

        if (email.isEmpty()) {
            Toast.makeText(details.context, details.getString(R.string.empty_email_toast), Toast.LENGTH_LONG).show()
        } else if (mobile.isEmpty()) {
            Toast.makeText(details.context, details.getString(R.string.empty_mobile_toast), Toast.LENGTH_LONG).show()
        } else if (name.isEmpty()) {
            Toast.makeText(details.context, details.getString(R.string.empty_name_toast), Toast.LENGTH_LONG).show()
        } else if (details.view!!.findViewById<TextInputEditText>(R.id.cust_mobile_edit).text.toString().length < 10) {
            Toast.makeText(details.context, details.getString(R.string.invalid_mobile_toast), Toast.LENGTH_LONG).show()
        } else if (email.trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            details.view!!.findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
            details.bushireViewModel.apply {
                setCustomerDetailsForUpdate(customerData.element!!)
            }
            // CustomerDetailsStateObserver reloads quotes when the state turns true, and
            // viewLifecycleOwner ties it to the view's lifecycle.
            details.bushireViewModel.customerDetailsState.observe(
                details.viewLifecycleOwner, CustomerDetailsStateObserver(this))
            with(details) {
                animateAndShowView(view!!.findViewById(R.id.cust_details_main))
                animateAndHideView(view!!.findViewById(R.id.edit_details_block))
                animateAndShowView(view!!.findViewById(R.id.edit_details_btn))
                animateAndHideView(view!!.findViewById(R.id.update_cust_details))
            }
        } else {
            Toast.makeText(details.context, details.getString(R.string.invalid_email_toast), Toast.LENGTH_LONG).show()
        }
    }
}
