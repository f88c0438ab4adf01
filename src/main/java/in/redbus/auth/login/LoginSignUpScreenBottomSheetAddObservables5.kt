/*
 * Shows a snack message when there is no internet, when the user already exists or when a Facebook
 * sign-in fails. Null and any other code show nothing.
 */
package `in`.redbus.auth.login

import `in`.redbus.auth.login.R

class LoginSignUpScreenBottomSheetAddObservables5(private val sheet: LoginSignUpScreenBottomSheet) :
    (String?) -> Unit {
    override fun invoke(errorType: String?) {
        // Codes must match exactly. NO_INTERNET shows the same string as in the OTP error handler.
        when (errorType) {
            "NO_INTERNET" -> {
                sheet.showSnackMessage(sheet.getString(R.string.no_internet))
            }
            "USER_ALREADY_EXIST" -> {
                sheet.showSnackMessage(sheet.getString(R.string.user_already_exist))
            }
            "FACEBOOK_SIGN_IN_FAILED" -> {
                sheet.showSnackMessage(sheet.getString(R.string.sign_in_with_facebook_failed))
            }
        }
    }
}
