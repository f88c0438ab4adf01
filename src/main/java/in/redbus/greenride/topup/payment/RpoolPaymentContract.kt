package `in`.redbus.greenride.topup.payment

import `in`.redbus.greenride.models.GoGreenIntiatePaymentResponse
import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolPaymentContract {

    interface View {
        fun doLogin()
        fun getViewContext(): Context
        fun hideLoader()
        fun noInternet()
        fun onDelinkFail(msg: String)
        fun onDelinkSuccessfully()
        fun onError()
        fun onFareBreakUpClick()
        fun onLoginFromPaymentInstruments()
        fun onMakePaymentFail()
        fun onMakePaymentSuccess(response: GoGreenIntiatePaymentResponse)
        fun onOtherPaymentOptionsChosen()
        fun onPayButtonClick()
        fun performPaymentOperation()
        fun showLoader()
        fun showLoginDialogPrompt(isSavedCardCheckboxChecked: Boolean)
    }
}
