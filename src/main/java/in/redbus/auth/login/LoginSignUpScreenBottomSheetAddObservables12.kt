/*
 * Shows a snack message for three OTP-related error codes: no internet, an OTP fetch failure and
 * an invalid OTP. Null or any other code is ignored.
 */
package `in`.redbus.auth.login

import `in`.redbus.auth.login.R

class LoginSignUpScreenBottomSheetAddObservables12(private val sheet: LoginSignUpScreenBottomSheet) :
    (String?) -> Unit {
    override fun invoke(errorType: String?) {
        // Codes match only exactly, with case counted.
        when (errorType) {
            "NO_INTERNET" -> {
                sheet.showSnackMessage(sheet.getString(R.string.no_internet))
            }
            "FETCH_OTP_ERROR" -> {
                sheet.showSnackMessage(sheet.getString(R.string.fetching_otp_error))
            }
            "INVALID_OTP" -> {
                sheet.showSnackMessage(sheet.getString(R.string.enter_a_valid_otp_message))
            }
        }
    }
}
