/*
 * Writes a non-empty country code into the sheet's country code field; an empty string leaves the
 * field unchanged.
 */
package `in`.redbus.auth.login

class LoginSignUpScreenBottomSheetAddObservables1(private val sheet: LoginSignUpScreenBottomSheet) :
    (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length > 0) sheet.binding!!.textCountryCode.setText(it)
    }
}
