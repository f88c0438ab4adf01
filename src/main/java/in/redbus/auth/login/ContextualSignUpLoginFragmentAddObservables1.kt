/*
 * Puts a non-empty dial code into the country-code field; an empty string leaves the field
 * unchanged.
 */
package `in`.redbus.auth.login

internal class ContextualSignUpLoginFragmentAddObservables1(
    private val fragment: ContextualSignUpLoginFragment,
) : Function1<String, Unit> {
    override fun invoke(dialCode: String) {
        if (dialCode.length > 0) {
            fragment.binding!!.textCountryCode.setText(dialCode)
        }
    }
}
