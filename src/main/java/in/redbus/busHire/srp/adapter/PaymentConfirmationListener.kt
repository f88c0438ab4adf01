package `in`.redbus.busHire.srp.adapter

import android.view.View
import `in`.redbus.busHire.srp.model.paymentconfirmation.FareDetailCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTAndAlternateContactNumbersBody

/**
 * Listener for the Payment Confirmation Screen
 *
 */
interface PaymentConfirmationListener {

    // Called when Pay button is tapped
    fun onPayClick(balanceAmount: String?)

    // Called when email id is tapped
    fun onEmailIdClick(emailId: String)

    // Called when mobile number  is tapped
    fun onMobileNumberClick(number: String)

    /**
     * The picked contact is handed back through contactCallBack as two strings, not returned.
     */
    fun selectNumberFromContactClick(contactCallBack: (String, String) -> Unit)

    fun hideKeyboard(it: View)

    fun scrollToMakeEditingFieldVisible()

    fun updateGSTANdAlternateContactNumbers(body: GSTAndAlternateContactNumbersBody)

    /**
     * Has an empty default body, so implementers may ignore it. The overlay permission state is
     * reported through the callback.
     */
    fun onEnableGPSBubbleToggleTap(isEnabled: Boolean, isWindowOverlayPermissionEnabled: ((Boolean) -> Unit)) {}
    fun onGiveInTripFeedbackClick(cipherForInTrip: String)

    // Called when the fare break-up text is tapped. Empty by default: the GPS tracking list shows
    // the break-up inline (GPSTrackingRecyclerAdapter).
    fun showFareBreakUp(cell: FareDetailCell) {}
}
