/*
 * Shows the WhatsApp OTP layout for true and hides it for false, so its visibility follows the
 * latest emitted value.
 */
package `in`.redbus.auth.login

import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

internal class ContextualSignUpLoginFragmentAddObservables4(
    private val fragment: ContextualSignUpLoginFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(boolean: Boolean) {
        if (boolean) {
            fragment.binding!!.layoutOtpWhatsApp.visible()
        } else {
            fragment.binding!!.layoutOtpWhatsApp.gone()
        }
    }
}
