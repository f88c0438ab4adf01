/*
 * Shows a sign-in-failed toast only for the GOOGLE_SIGN_IN_FAILED code and ignores every other
 * error string.
 */
package `in`.redbus.auth.login

internal class ContextualSignUpLoginFragmentAddObservables8(val fragment: ContextualSignUpLoginFragment) :
    Function1<String, Unit> {
    override fun invoke(error: String) {
        if (error == "GOOGLE_SIGN_IN_FAILED")
            fragment.showToast(fragment.getString(`in`.redbus.auth.login.R.string.sign_in_failed))
    }
}
