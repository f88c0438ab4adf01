/*
 * Shows a sign-in failure toast only for GOOGLE_SIGN_IN_FAILED. Every other message, including
 * null, is ignored.
 */
package `in`.redbus.auth.login

import `in`.redbus.auth.login.R

class LoginSignUpScreenBottomSheetAddObservables7(private val sheet: LoginSignUpScreenBottomSheet) :
    (String?) -> Unit {
    override fun invoke(msg: String?) {
        if (msg == "GOOGLE_SIGN_IN_FAILED") {
            sheet.showToast(sheet.getString(R.string.sign_in_failed))
        }
    }
}
