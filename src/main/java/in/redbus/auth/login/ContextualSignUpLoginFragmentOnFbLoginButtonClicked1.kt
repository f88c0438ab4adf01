/*
 * Handles the Facebook login result for the contextual sign-up fragment. A success records the
 * Facebook login event and hands off to the view model, while cancel and error both go to the same
 * failure handler. The login result and the exception are not read.
 */
package `in`.redbus.auth.login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import `in`.redbus.android.util.ET

class ContextualSignUpLoginFragmentOnFbLoginButtonClicked1(val fragment: ContextualSignUpLoginFragment) :
    FacebookCallback<LoginResult> {
    override fun onSuccess(loginResult: LoginResult) {
        ET.trackLoginFacebook()
        fragment.viewModel.onLoginWithFacebook()
    }

    override fun onCancel() {
        fragment.onSocialLoginFailure()
    }

    override fun onError(exception: FacebookException) {
        fragment.onSocialLoginFailure()
    }
}
