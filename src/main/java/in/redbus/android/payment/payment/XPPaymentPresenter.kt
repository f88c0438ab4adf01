/*
 * Presents the outer payment screen. Init starts the tentative booking timer, attaches the payment
 * fragment, then sets the title and listeners. A back press returns RESULT_CANCELED with the
 * reason PRESSED_BACK_FROM_PI.
 */
package `in`.redbus.android.payment.payment

import android.app.Activity

import `in`.redbus.android.App
import `in`.redbus.android.R

class XPPaymentPresenter constructor(
    private val paymentView: XPPaymentScreenInterface.XPPaymentViewInterface
) : XPPaymentScreenInterface.XPPaymentScreenPresenterInterface {

    override fun init() {
        paymentView.startTentativeBookingTimer()
        paymentView.attachPaymentFragment()
        paymentView.setScreenTitle(App.getContext().getString(R.string.payment))
        paymentView.setViewListener()
    }

    /**
     * This presenter starts no requests, so there is nothing to cancel.
     */
    override fun cancelRequest() {
    }

    override fun onBackPressed() {
        paymentView.setActivityResult(Activity.RESULT_CANCELED, "PRESSED_BACK_FROM_PI")
    }
}
