/*
 * Supplies the ForgotPasswordInterface.Presenter from AuthPresenterModule. get and the static
 * method both ask the module again on each call, so nothing here caches the presenter. A null from
 * the module makes checkNotNullFromProvides throw. DaggerAuthAppComponent uses the static method
 * when it injects ForgotPasswordFragment.
 */
package in.redbus.auth.login.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.auth.login.ForgotPasswordInterface;

@DaggerGenerated
public final class AuthPresenterModule_ProvideForgotPasswordPresenterFactory
    implements Factory<ForgotPasswordInterface.Presenter> {
  public final AuthPresenterModule module;

  public AuthPresenterModule_ProvideForgotPasswordPresenterFactory(AuthPresenterModule module) {
    this.module = module;
  }

  @Override
  public ForgotPasswordInterface.Presenter get() {
    return provideForgotPasswordPresenter(module);
  }

  public static AuthPresenterModule_ProvideForgotPasswordPresenterFactory create(AuthPresenterModule module) {
    return new AuthPresenterModule_ProvideForgotPasswordPresenterFactory(module);
  }

  public static ForgotPasswordInterface.Presenter provideForgotPasswordPresenter(
      AuthPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideForgotPasswordPresenter());
  }
}
