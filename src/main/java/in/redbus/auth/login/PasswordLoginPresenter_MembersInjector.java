/*
 * Fills PasswordLoginPresenter's package-private loginNetworkManager field from a javax.inject
 * Provider. injectMembers takes one instance from the provider on each call and passes it to the
 * static injectLoginNetworkManager, which does the assignment and can be called without an
 * injector. create only wraps the provider. The presenter's constructor runs injection through the
 * DiHelper component, so the field is set before any login request.
 */
package in.redbus.auth.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.auth.login.network.LoginNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordLoginPresenter_MembersInjector implements MembersInjector<PasswordLoginPresenter> {
  public final Provider<LoginNetworkManager> loginNetworkManagerProvider;

  public PasswordLoginPresenter_MembersInjector(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    this.loginNetworkManagerProvider = loginNetworkManagerProvider;
  }

  public static MembersInjector<PasswordLoginPresenter> create(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    return new PasswordLoginPresenter_MembersInjector(loginNetworkManagerProvider);
  }

  @Override
  public void injectMembers(PasswordLoginPresenter instance) {
    injectLoginNetworkManager(instance, loginNetworkManagerProvider.get());
  }

  // Records the exact field that this method assigns.
  @InjectedFieldSignature("in.redbus.auth.login.PasswordLoginPresenter.loginNetworkManager")
  public static void injectLoginNetworkManager(PasswordLoginPresenter instance,
      LoginNetworkManager loginNetworkManager) {
    instance.loginNetworkManager = loginNetworkManager;
  }
}
