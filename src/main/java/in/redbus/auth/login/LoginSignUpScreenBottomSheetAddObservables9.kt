/*
 * Forwards each loading flag to the sheet's setLoadingState.
 */
package `in`.redbus.auth.login

class LoginSignUpScreenBottomSheetAddObservables9(private val sheet: LoginSignUpScreenBottomSheet) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        sheet.setLoadingState(it)
    }
}
