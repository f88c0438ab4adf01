/*
 * Turns the payment web view's page loads into an activity result for the caller. init prepares
 * the browser and UI, each loaded URL is matched against outcome words that set a result and close
 * the screen, and a back press only records a result.
 */
package `in`.redbus.android.activity.presenters

import android.app.Activity
import `in`.redbus.android.activity.XPPaymentWebviewInterface

class XPPaymentWebviewPresenter(var view: XPPaymentWebviewInterface.XPPaymentWebViewInterface) :
    XPPaymentWebviewInterface.XPPaymentWebViewPresenterInterface {

    private var url: String? = null

    override fun handleWebPageLoad(url: String?) {
        this.url = url
        // The checks run in this order, so a URL containing both "success" and "failure" counts as
        // success. A null URL, or one with none of the three words, leaves the screen open.
        if (url?.contains("success") == true) {
            view.setActivityResult(Activity.RESULT_OK, "")
            view.finishActivity()
        } else if (url?.contains("failure") == true) {
            view.setActivityResult(Activity.RESULT_CANCELED, "PAYMENT_FAILED")
            view.finishActivity()
        } else if (url?.contains("cancel") == true) {
            view.setActivityResult(Activity.RESULT_CANCELED, "PAYMENT_CANCELED")
            view.finishActivity()
        }
    }

    override fun init() {
        view.initJustPayBrowser()
        view.updateUi()
    }

    override fun onBackPressed() {
        view.setActivityResult(Activity.RESULT_CANCELED,"PRESSED_BACK_FROM_PAYMENT")
    }

    override fun cancelRequest() {

    }


}
