package `in`.redbus.greenride.topup.paytm

import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolWalletSummaryContract {

    interface View {
        fun failedToSendOtp()
        fun getViewContext(): Context
        fun hideLoader()
        fun noInternet()
        fun onFailureMsg(msg: String)
        fun otpSentToMobile()
        fun otpVerifiedSuccessfully()
        fun resetStateForResendOtp(state: String)
        fun showLoader()
    }
}
