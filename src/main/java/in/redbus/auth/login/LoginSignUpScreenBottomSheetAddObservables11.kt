/*
 * Maps a status string to a toast on the sheet. A successful sign-up may add a wallet activation
 * note to its message, and null or any unmatched value shows nothing.
 */
package `in`.redbus.auth.login

import `in`.redbus.auth.login.R
import `in`.redbus.android.App

class LoginSignUpScreenBottomSheetAddObservables11(private val sheet: LoginSignUpScreenBottomSheet) :
    (String?) -> Unit {
    override fun invoke(type: String?) {
        when (type) {
            "SIGN_UP_SUCCESSFUL" -> {
                // The wallet note is added only when the wallet is enabled and the onboarding
                // amount is positive. An amount of zero or less falls back to the plain registered
                // message.
                val text = if (App.getCountryFeatures()
                        .isRBWalletEnabled() && App.getCountryFeatures().mobAppWalletOnboardingAmount > 0
                ) {
                    // The format argument is the currency symbol, a space, the amount and a
                    // trailing space, and it fills the wallet_activation_amount string.
                    App.getContext().resources.getString(R.string.user_registered) + ", " + App.getContext().resources.getString(
                        R.string.wallet_activation_amount, App.getAppCurrencyUnicode() + " " + App.getCountryFeatures()
                            .mobAppWalletOnboardingAmount + " "
                    )
                } else {
                    App.getContext().resources.getString(R.string.user_registered)
                }
                sheet.showToast(text)
            }
            "LOGIN_SUCCESSFUL" -> {
                sheet.showToast(sheet.getString(R.string.sign_in_success))
            }
            "WALLET_ACTIVATED" -> {
                sheet.showToast(sheet.getString(R.string.wallet_booking_text))
            }
            "READ_OTP_WARNING" -> {
                sheet.showToast(sheet.getString(R.string.unable_read_otp))
            }
            "OTP_SEND_SUCCESSFULLY" -> {
                sheet.showToast(sheet.getString(R.string.otp_sucess))
            }
        }

    }
}
