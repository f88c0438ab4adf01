/*
 * Reports a started SMS retriever to the sheet with code 0 and flag true.
 */
package `in`.redbus.auth.login

class SmsRetrieverStartListener(private val sheet: LoginSignUpScreenBottomSheet) : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        sheet.handleSmsRetrieverResult(0, true)
    }
}
