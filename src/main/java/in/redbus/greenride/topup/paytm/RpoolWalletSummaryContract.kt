package `in`.redbus.greenride.topup.paytm

import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolWalletSummaryContract {

    // The wallet OTP screen's calls (RpoolWalletOtpActivity).
    interface Presenter {
        fun clearAllApiCalls()
        fun resendOtpForWallet(mobile: String, email: String, walletType: Int)
        fun validateOtpToLinkWallet(mobile: String, otp: String, state: String, walletType: Int)
    }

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
