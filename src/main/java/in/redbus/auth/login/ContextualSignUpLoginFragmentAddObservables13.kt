/*
 * Tells the fragment that social login failed on any emitted value, whatever its content.
 */
package `in`.redbus.auth.login

import androidx.lifecycle.Observer

internal class ContextualSignUpLoginFragmentAddObservables13(
    private val fragment: ContextualSignUpLoginFragment,
) : Observer<Any> {
    override fun onChanged(data: Any) {
        fragment.onSocialLoginFailure()
    }
}
