/*
 * Dagger-generated injector that sets EnterOtpViewModel's loginNetworkManager field to a
 * LoginNetworkManager taken from the provider, either through injectMembers or through the static
 * helper.
 */
package in.redbus.auth.login.viewmodel;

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
public final class EnterOtpViewModel_MembersInjector implements MembersInjector<EnterOtpViewModel> {
  public final Provider<LoginNetworkManager> loginNetworkManagerProvider;

  public EnterOtpViewModel_MembersInjector(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    this.loginNetworkManagerProvider = loginNetworkManagerProvider;
  }

  public static MembersInjector<EnterOtpViewModel> create(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    return new EnterOtpViewModel_MembersInjector(loginNetworkManagerProvider);
  }

  @Override
  public void injectMembers(EnterOtpViewModel instance) {
    // The provider is asked on every injection, so whether view models share one
    // LoginNetworkManager depends on the binding's scope.
    injectLoginNetworkManager(instance, loginNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.auth.login.viewmodel.EnterOtpViewModel.loginNetworkManager")
  public static void injectLoginNetworkManager(EnterOtpViewModel instance,
      LoginNetworkManager loginNetworkManager) {
    // Plain field assignment, so loginNetworkManager must be visible to this package and not
    // private.
    instance.loginNetworkManager = loginNetworkManager;
  }
}
