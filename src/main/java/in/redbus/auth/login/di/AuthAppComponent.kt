/*
 * Dagger builds one singleton graph from AuthAppModule, which pulls in AuthPresenterModule, and
 * uses it to fill the injected fields of login fragments, presenters, the network manager and view
 * models. Each object must call the inject overload for its own type before its injected fields
 * are read.
 */
package `in`.redbus.auth.login.di

import dagger.Component
import `in`.redbus.auth.login.ForgotPasswordFragment
import `in`.redbus.auth.login.ForgotPasswordPresenter
import `in`.redbus.auth.login.LoginActivity
import `in`.redbus.auth.login.LoginAsDialog
import `in`.redbus.auth.login.LoginFragment
import `in`.redbus.auth.login.LoginPresenter
import `in`.redbus.auth.login.ManualOTPPresenter
import `in`.redbus.auth.login.PasswordLoginFragment
import `in`.redbus.auth.login.PasswordLoginPresenter
import `in`.redbus.auth.login.SignUpFragmentPresenter
import `in`.redbus.auth.login.network.LoginNetworkManager
import `in`.redbus.auth.login.viewmodel.ContextualLoginViewModel
import `in`.redbus.auth.login.viewmodel.EnterOtpViewModel
import javax.inject.Singleton

@Singleton
@Component(modules = [AuthAppModule::class])
interface AuthAppComponent {
    /**
     * Creates a LoginSubComponent around the given LoginModule; the subcomponent can also use
     * every binding of this component.
     */
    fun plus(loginModule: LoginModule): LoginSubComponent

    fun inject(forgotPasswordFragment: ForgotPasswordFragment)
    fun inject(forgotPasswordPresenter: ForgotPasswordPresenter)
    fun inject(loginActivity: LoginActivity)
    fun inject(loginAsDialog: LoginAsDialog)
    fun inject(loginFragment: LoginFragment)
    fun inject(loginPresenter: LoginPresenter)
    fun inject(manualOTPPresenter: ManualOTPPresenter)
    fun inject(passwordLoginFragment: PasswordLoginFragment)
    fun inject(passwordLoginPresenter: PasswordLoginPresenter)
    fun inject(signUpFragmentPresenter: SignUpFragmentPresenter)
    fun inject(loginNetworkManager: LoginNetworkManager)
    fun inject(loginViewModel: ContextualLoginViewModel)
    fun inject(otpViewModel: EnterOtpViewModel)

}
