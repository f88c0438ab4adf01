/*
 * Turns a social-login error code into a snackbar message on the fragment. Only the three known
 * codes produce a message. A null code, or any other code, maps to nothing and shows no snackbar,
 * because both let calls skip on null.
 */
package `in`.redbus.auth.login

internal class ContextualSignUpLoginFragmentAddObservables6(val fragment: ContextualSignUpLoginFragment) :
    Function1<String?, Unit> {
    override fun invoke(error: String?) {
        error?.let {
            val errorMessage = when (error) {
                "FACEBOOK_SIGN_IN_FAILED" -> fragment.getString(`in`.redbus.auth.login.R.string.sign_in_with_facebook_failed)
                "NO_INTERNET" -> fragment.getString(`in`.redbus.auth.login.R.string.no_internet)
                "USER_ALREADY_EXIST" -> fragment.getString(`in`.redbus.auth.login.R.string.user_already_exist)
                else -> null
            }
            errorMessage?.let {
                fragment.showSnackMessage(it)
            }
        }
    }
}
