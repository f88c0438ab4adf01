/*
 * Dagger members injector that fills LoginPresenter's package-private loginManager field from a
 * Provider. injectMembers is the entry point, and the static injectLoginManager does the field
 * write, so the field can also be set without a provider.
 */
package in.redbus.auth.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.auth.login.network.LoginNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  public final Provider<LoginNetworkManager> loginManagerProvider;

  public LoginPresenter_MembersInjector(Provider<LoginNetworkManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<LoginNetworkManager> loginManagerProvider) {
    return new LoginPresenter_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Each injection calls provider.get() once. Whether the presenters share one manager depends
    // on that provider's scope.
    injectLoginManager(instance, loginManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.auth.login.LoginPresenter.loginManager")
  public static void injectLoginManager(LoginPresenter instance, LoginNetworkManager loginManager) {
    // A direct field write, which works because the injector is in LoginPresenter's package.
    instance.loginManager = loginManager;
  }
}
