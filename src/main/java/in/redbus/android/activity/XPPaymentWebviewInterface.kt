/*
 * Contract between the payment web view activity and its presenter. The view side exposes UI
 * update, result, finish and browser setup calls. The presenter side receives init, each
 * page-start URL and back presses.
 */
package `in`.redbus.android.activity

import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

interface XPPaymentWebviewInterface {

    interface XPPaymentWebViewInterface : CommonActions {
        fun updateUi()
        fun setActivityResult(result: Int, errorCode: String)
        fun finishActivity()
        fun initJustPayBrowser()
    }

    interface XPPaymentWebViewPresenterInterface : CommonPresenterActions {
        fun init()
        /**
         * url may be null, because it comes straight from onPageStarted's nullable parameter.
         */
        fun handleWebPageLoad(url: String?)
        fun onBackPressed()
    }

}
