/*
 * Focuses the phone number field and shows the given error on it. A null error clears it.
 */
package `in`.redbus.auth.login

class LoginSignUpScreenBottomSheetAddObservables4(private val sheet: LoginSignUpScreenBottomSheet) :
    (String?) -> Unit {
    override fun invoke(error: String?) {
        sheet.binding!!.editPhoneNo.requestFocus()
        sheet.binding!!.editPhoneNo.error = error
    }
}
