/*
 * Shows a phone-number validation error by moving focus to the phone field and setting the error
 * text on it.
 */
package `in`.redbus.auth.login

internal class ContextualSignUpLoginFragmentAddObservables5(val fragment: ContextualSignUpLoginFragment) :
    Function1<String, Unit> {
    override fun invoke(error: String) {
        fragment.binding!!.editPhoneNo.requestFocus()
        fragment.binding!!.editPhoneNo.setError(error)
    }
}
