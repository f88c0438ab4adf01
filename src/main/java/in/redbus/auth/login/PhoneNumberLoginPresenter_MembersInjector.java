/*
 * Sets the presenter's loginNetworkManager field from a Provider. injectMembers asks the provider
 * for an instance on every call and passes it to the static injectLoginNetworkManager. That method
 * writes the package-private field directly, which requires this class to sit in the same package
 * as the presenter.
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
public final class PhoneNumberLoginPresenter_MembersInjector implements MembersInjector<PhoneNumberLoginPresenter> {
  public final Provider<LoginNetworkManager> loginNetworkManagerProvider;

  public PhoneNumberLoginPresenter_MembersInjector(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    this.loginNetworkManagerProvider = loginNetworkManagerProvider;
  }

  public static MembersInjector<PhoneNumberLoginPresenter> create(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    return new PhoneNumberLoginPresenter_MembersInjector(loginNetworkManagerProvider);
  }

  @Override
  public void injectMembers(PhoneNumberLoginPresenter instance) {
    injectLoginNetworkManager(instance, loginNetworkManagerProvider.get());
  }

  // The annotation records the fully qualified name of the field this method writes.
  @InjectedFieldSignature("in.redbus.auth.login.PhoneNumberLoginPresenter.loginNetworkManager")
  public static void injectLoginNetworkManager(PhoneNumberLoginPresenter instance,
      LoginNetworkManager loginNetworkManager) {
    instance.loginNetworkManager = loginNetworkManager;
  }
}
