/*
 * Overwrites the phone number field with the given number text.
 */
package `in`.redbus.auth.login

class LoginSignUpScreenBottomSheetAddObservables3(private val sheet: LoginSignUpScreenBottomSheet) :
    (String) -> Unit {
    override fun invoke(number: String) {
        sheet.binding!!.editPhoneNo.setText(number.toString())
    }
}
