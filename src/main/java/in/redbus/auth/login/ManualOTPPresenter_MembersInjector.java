/*
 * Dagger members injector for ManualOTPPresenter. injectMembers pulls a LoginNetworkManager from
 * its Provider and hands it to the static injectLoginNetworkManager, which writes the
 * package-private field. The presenter's constructor requests this through the auth component, so
 * the field is set before fetchOTP can be called.
 */
package in.redbus.auth.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.auth.login.network.LoginNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class ManualOTPPresenter_MembersInjector
    implements MembersInjector<ManualOTPPresenter> {
  public final Provider<LoginNetworkManager> loginNetworkManagerProvider;

  public ManualOTPPresenter_MembersInjector(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    this.loginNetworkManagerProvider = loginNetworkManagerProvider;
  }

  public static MembersInjector<ManualOTPPresenter> create(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    return new ManualOTPPresenter_MembersInjector(loginNetworkManagerProvider);
  }

  @Override
  public void injectMembers(ManualOTPPresenter instance) {
    // Each call asks the provider again. Two presenters get the same manager only if the provider
    // is scoped.
    injectLoginNetworkManager(instance, loginNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.auth.login.ManualOTPPresenter.loginNetworkManager")
  public static void injectLoginNetworkManager(ManualOTPPresenter instance,
      LoginNetworkManager loginNetworkManager) {
    // This assignment needs the injector to stay in the presenter's package, since the field is
    // package-private.
    instance.loginNetworkManager = loginNetworkManager;
  }
}
