/*
 * Dagger members injector for ForgotPasswordPresenter: it holds the LoginNetworkManager provider
 * passed to create or the constructor, and injectMembers takes one manager from it and writes it
 * straight into the presenter's field through injectLoginNetworkManager.
 */
package in.redbus.auth.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.auth.login.network.LoginNetworkManager;

import javax.inject.Provider;

/**
 * Dagger injector that sets the presenter's package-private loginNetworkManager field.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordPresenter_MembersInjector implements MembersInjector<ForgotPasswordPresenter> {
  // Queried on every injectMembers call rather than once at construction.
  public final Provider<LoginNetworkManager> loginNetworkManagerProvider;

  public ForgotPasswordPresenter_MembersInjector(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    this.loginNetworkManagerProvider = loginNetworkManagerProvider;
  }

  public static MembersInjector<ForgotPasswordPresenter> create(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    return new ForgotPasswordPresenter_MembersInjector(loginNetworkManagerProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordPresenter instance) {
    injectLoginNetworkManager(instance, loginNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.auth.login.ForgotPasswordPresenter.loginNetworkManager")
  public static void injectLoginNetworkManager(ForgotPasswordPresenter instance,
      LoginNetworkManager loginNetworkManager) {
    // Direct assignment from the same package, so the field must keep at least package visibility.
    instance.loginNetworkManager = loginNetworkManager;
  }
}
