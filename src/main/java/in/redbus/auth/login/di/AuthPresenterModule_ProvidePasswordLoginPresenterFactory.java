/*
 * Supplies the PasswordLoginInterface.Presenter from AuthPresenterModule. get and the static
 * method both ask the module again on each call, so nothing here caches the presenter. A null from
 * the module makes checkNotNullFromProvides throw. DaggerAuthAppComponent uses the static method
 * when it injects PasswordLoginFragment.
 */
package in.redbus.auth.login.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.auth.login.PasswordLoginInterface;

@DaggerGenerated
public final class AuthPresenterModule_ProvidePasswordLoginPresenterFactory
    implements Factory<PasswordLoginInterface.Presenter> {
  public final AuthPresenterModule module;

  public AuthPresenterModule_ProvidePasswordLoginPresenterFactory(AuthPresenterModule module) {
    this.module = module;
  }

  @Override
  public PasswordLoginInterface.Presenter get() {
    return providePasswordLoginPresenter(module);
  }

  public static AuthPresenterModule_ProvidePasswordLoginPresenterFactory create(AuthPresenterModule module) {
    return new AuthPresenterModule_ProvidePasswordLoginPresenterFactory(module);
  }

  public static PasswordLoginInterface.Presenter providePasswordLoginPresenter(
      AuthPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePasswordLoginPresenter());
  }
}
