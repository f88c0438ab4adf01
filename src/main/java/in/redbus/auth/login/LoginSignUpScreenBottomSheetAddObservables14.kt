/*
 * A value of true starts the block on the resend button, and false cancels the running resend
 * timer, if there is one.
 */
package `in`.redbus.auth.login

class LoginSignUpScreenBottomSheetAddObservables14(private val sheet: LoginSignUpScreenBottomSheet) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            sheet.blockResendButtonForXSeconds()
        } else {
            sheet.resendTimer?.cancel()
        }
    }
}
