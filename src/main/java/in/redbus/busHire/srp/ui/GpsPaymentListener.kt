/*
 * Implements PaymentConfirmationListener by forwarding each tap to GPSTrackingFragment, its view
 * model, its navigation controller or app helpers. It holds only the fragment. Contact picking
 * stores the caller's callback on the fragment before launching the contact intent. Taps that need
 * a context or activity do nothing once the fragment has none.
 */
package `in`.redbus.busHire.srp.ui

import android.os.Handler
import android.view.View

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.bushirehome.IntripFeedbackDialog
import `in`.redbus.busHire.srp.adapter.PaymentConfirmationListener
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTAndAlternateContactNumbersBody
import `in`.redbus.busHire.srp.util.UIUtils
import `in`.redbus.busHire.utils.AppUtils

class GpsPaymentListener(private val fragment: GPSTrackingFragment) : PaymentConfirmationListener {
    override fun scrollToMakeEditingFieldVisible() {}
    override fun hideKeyboard(view: View) {
        // Hiding the keyboard waits 100 ms and then does nothing if the fragment has lost its
        // activity by that time.
        Handler().postDelayed({
            fragment.activity?.let {
                UIUtils.hideSoftInputMode(
                    it,
                    view
                )
            }
        }, 100L)
    }

    override fun selectNumberFromContactClick(contactCallBack: (String, String) -> Unit) {
        fragment.phoneContactCallback = contactCallBack
        fragment.launchContactIntent()
    }

    override fun onEmailIdClick(emailId: String) {
        this.fragment.context?.let { AppUtils.sendEmail(it, emailId) }
    }

    override fun onMobileNumberClick(number: String) {
        this.fragment.context?.let { AppUtils.makeACall(it, number) }
    }

    override fun updateGSTANdAlternateContactNumbers(body: GSTAndAlternateContactNumbersBody) {
        fragment.viewModel.updateAlternateContactNumbersAndGST(body)
    }

    override fun onEnableGPSBubbleToggleTap(
        isEnabled: Boolean,
        isWindowOverlayPermissionEnabled: (Boolean) -> Unit
    ) {
        if(isEnabled)
            // Turning the bubble on goes through the fragment's permission flow, which receives
            // the callback that reports whether overlay permission is on. Turning it off hides the
            // bubble directly.
            fragment.enableStartInBackgroundPermission(isWindowOverlayPermissionEnabled)
        else
            fragment.hideGPSBubble()
    }

    override fun onPayClick(balanceAmount: String?) {
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendGPSPayNowTap()

        // A missing trip_id or quote_code argument becomes an empty string, and the call does
        // nothing if there is no navigation controller.
        fragment.navigationController?.launchPaymentScreen(
            fragment.arguments?.getString("trip_id") ?: "",
            fragment.arguments?.getString("quote_code") ?: "",
            true,
            null,
            2
        )
    }

    override fun onGiveInTripFeedbackClick(cipherForInTrip: String) {
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendGPSInTripFeedbackTap()
        val bottomSheetFragment = IntripFeedbackDialog.newInstance(cipherForInTrip)
        // The feedback sheet is shown only while the fragment has an activity, and it is tagged
        // with the dialog's class name.
        this.fragment.activity?.supportFragmentManager?.let {
            bottomSheetFragment.show(
                it,
                IntripFeedbackDialog::class.java.simpleName
            )
        }
    }
}
