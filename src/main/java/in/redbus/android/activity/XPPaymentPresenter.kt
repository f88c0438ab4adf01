/*
 * Drives the payment-instrument screen through its view interface. init starts the tentative
 * booking timer, attaches the payment fragment, sets the localized title and wires the back image,
 * in that order. A back press reports a cancelled result tagged as a back press from this screen.
 */
package `in`.redbus.android.activity

import android.app.Activity
import `in`.redbus.android.App
import `in`.redbus.android.R

class XPPaymentPresenter(private val paymentView: XPPaymentScreenInterface.XPPaymentViewInterface) : XPPaymentScreenInterface.XPPaymentScreenPresenterInterface {

    override fun init() {
        paymentView.startTentativeBookingTimer()
        paymentView.attachPaymentFragment()
        val title = App.getContext().getString(R.string.payment)
        paymentView.setScreenTitle(title)
        paymentView.setViewListener()
    }

    override fun cancelRequest() {

    }

    override fun onBackPressed() {
        // XPPaymentScreen turns this code into errorCode 0 on the result intent.
        paymentView.setActivityResult(Activity.RESULT_CANCELED, XPPaymentScreen.PRESSED_BACK_FROM_PI)
    }
}
