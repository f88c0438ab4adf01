/*
 * Binds each presenter interface to a concrete class, so injected code holds only the interface
 * type. Every provider is unscoped and calls a no-argument constructor, so each request yields a
 * new presenter whose own fields stay empty until inject is called on it.
 */
package `in`.redbus.auth.login.di

import dagger.Module
import dagger.Provides
import `in`.redbus.auth.login.ForgotPasswordInterface
import `in`.redbus.auth.login.ForgotPasswordPresenter
import `in`.redbus.auth.login.LoginFragmentInterface
import `in`.redbus.auth.login.LoginPresenter
import `in`.redbus.auth.login.PasswordLoginInterface
import `in`.redbus.auth.login.PasswordLoginPresenter

@Module
class AuthPresenterModule {

    @Provides
    fun provideForgotPasswordPresenter():ForgotPasswordInterface.Presenter{
        return ForgotPasswordPresenter()
    }

    @Provides
    fun provideLoginFragmentInterface(): LoginFragmentInterface.Presenter {
        return LoginPresenter()
    }

    @Provides
    fun providePasswordLoginPresenter(): PasswordLoginInterface.Presenter {
        return PasswordLoginPresenter()
    }

}
