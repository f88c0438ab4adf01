package `in`.redbus.auth.login

class LoginSignUpScreenBottomSheetAddObservables10(private val sheet: LoginSignUpScreenBottomSheet) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Forwards each loading flag from the view model to setLoadingState.
        sheet.setLoadingState(it)
    }
}
