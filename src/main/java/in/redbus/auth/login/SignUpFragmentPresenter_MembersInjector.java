/*
 * Fills SignUpFragmentPresenter's network manager field. injectMembers takes a LoginNetworkManager
 * from the provider on each call and hands it to the static setter. The setter assigns the
 * package-private field directly. DaggerAuthAppComponent calls that static setter itself, passing
 * a manager it got from AuthAppModule.
 */
package in.redbus.auth.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.auth.login.network.LoginNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class SignUpFragmentPresenter_MembersInjector
    implements MembersInjector<SignUpFragmentPresenter> {
  public final Provider<LoginNetworkManager> loginNetworkManagerProvider;

  public SignUpFragmentPresenter_MembersInjector(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    this.loginNetworkManagerProvider = loginNetworkManagerProvider;
  }

  public static MembersInjector<SignUpFragmentPresenter> create(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    return new SignUpFragmentPresenter_MembersInjector(loginNetworkManagerProvider);
  }

  @Override
  public void injectMembers(SignUpFragmentPresenter instance) {
    // The provider is asked on every injection, so each presenter gets whatever it returns at that
    // moment.
    injectLoginNetworkManager(instance, loginNetworkManagerProvider.get());
  }

  /**
   * The annotation names the field this setter writes.
   */
  @InjectedFieldSignature("in.redbus.auth.login.SignUpFragmentPresenter.loginNetworkManager")
  public static void injectLoginNetworkManager(SignUpFragmentPresenter instance,
      LoginNetworkManager loginNetworkManager) {
    instance.loginNetworkManager = loginNetworkManager;
  }
}
