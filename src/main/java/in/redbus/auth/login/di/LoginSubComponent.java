/*
 * Subcomponent built on LoginModule that injects PhoneNumberLoginPresenter; AuthAppComponent.plus
 * opens it.
 */
package in.redbus.auth.login.di;

import dagger.Subcomponent;

import in.redbus.auth.login.PhoneNumberLoginPresenter;

@Subcomponent(modules = LoginModule.class)
public interface LoginSubComponent {

    void inject(PhoneNumberLoginPresenter presenter);

}
