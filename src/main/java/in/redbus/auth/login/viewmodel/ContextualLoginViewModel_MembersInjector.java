/*
 * Dagger-generated injector that sets ContextualLoginViewModel's authAPIManager field to a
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
public final class ContextualLoginViewModel_MembersInjector implements MembersInjector<ContextualLoginViewModel> {
  public final Provider<LoginNetworkManager> loginNetworkManagerProvider;

  public ContextualLoginViewModel_MembersInjector(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    this.loginNetworkManagerProvider = loginNetworkManagerProvider;
  }

  public static MembersInjector<ContextualLoginViewModel> create(
      Provider<LoginNetworkManager> loginNetworkManagerProvider) {
    return new ContextualLoginViewModel_MembersInjector(loginNetworkManagerProvider);
  }

  @Override
  public void injectMembers(ContextualLoginViewModel instance) {
    // The provider is asked on every injection, so whether view models share one
    // LoginNetworkManager depends on the binding's scope.
    injectAuthAPIManager(instance, loginNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.auth.login.viewmodel.ContextualLoginViewModel.authAPIManager")
  public static void injectAuthAPIManager(ContextualLoginViewModel instance,
      LoginNetworkManager authAPIManager) {
    // Plain field assignment, so authAPIManager must be visible to this package and not private.
    instance.authAPIManager = authAPIManager;
  }
}
