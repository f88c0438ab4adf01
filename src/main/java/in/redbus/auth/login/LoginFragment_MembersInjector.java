/*
 * Provides a Dagger MembersInjector that sets LoginFragment's presenter field from a Provider.
 * Each injectMembers call asks the provider for a presenter and writes it straight into the field.
 */
package in.redbus.auth.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  public final Provider<LoginFragmentInterface.Presenter> presenterProvider;

  public LoginFragment_MembersInjector(Provider<LoginFragmentInterface.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginFragmentInterface.Presenter> presenterProvider) {
    return new LoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Calls the provider once per injection, so the provider's scoping decides whether fragments
    // share a presenter.
    injectLoginPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.auth.login.LoginFragment.loginPresenter")
  public static void injectLoginPresenter(LoginFragment instance,
      LoginFragmentInterface.Presenter loginPresenter) {
    // Writes the package-visible field directly, which is why the injector sits in the same
    // package as the fragment.
    instance.loginPresenter = loginPresenter;
  }
}
