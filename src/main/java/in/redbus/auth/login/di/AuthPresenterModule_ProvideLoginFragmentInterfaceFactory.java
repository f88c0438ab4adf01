/*
 * Supplies the LoginFragmentInterface.Presenter from AuthPresenterModule. get and the static
 * method both ask the module again on each call, so nothing here caches the presenter. A null from
 * the module makes checkNotNullFromProvides throw. DaggerAuthAppComponent uses the static method
 * when it injects LoginFragment.
 */
package in.redbus.auth.login.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.auth.login.LoginFragmentInterface;

@DaggerGenerated
public final class AuthPresenterModule_ProvideLoginFragmentInterfaceFactory
    implements Factory<LoginFragmentInterface.Presenter> {
  public final AuthPresenterModule module;

  public AuthPresenterModule_ProvideLoginFragmentInterfaceFactory(AuthPresenterModule module) {
    this.module = module;
  }

  @Override
  public LoginFragmentInterface.Presenter get() {
    return provideLoginFragmentInterface(module);
  }

  public static AuthPresenterModule_ProvideLoginFragmentInterfaceFactory create(AuthPresenterModule module) {
    return new AuthPresenterModule_ProvideLoginFragmentInterfaceFactory(module);
  }

  public static LoginFragmentInterface.Presenter provideLoginFragmentInterface(
      AuthPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginFragmentInterface());
  }
}
