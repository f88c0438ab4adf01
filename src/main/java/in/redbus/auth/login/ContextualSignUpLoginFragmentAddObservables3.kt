/*
 * Puts the given phone number into the phone field, replacing any text it held.
 */
package `in`.redbus.auth.login

internal class ContextualSignUpLoginFragmentAddObservables3(
    private val fragment: ContextualSignUpLoginFragment,
) : Function1<String, Unit> {
    override fun invoke(phone: String) {
        fragment.binding!!.editPhoneNo.setText(phone.toString())
    }
}
