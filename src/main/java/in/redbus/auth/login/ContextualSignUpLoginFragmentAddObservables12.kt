/*
 * Passes a social login id to the fragment, which handles the successful social login.
 */
package `in`.redbus.auth.login

internal class ContextualSignUpLoginFragmentAddObservables12(
    private val fragment: ContextualSignUpLoginFragment,
) : Function1<String, Unit> {
    override fun invoke(socialLoginId: String) {
        fragment.notifySocialLoginSuccess(socialLoginId)
    }
}
