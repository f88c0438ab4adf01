/*
 * Fills the sessionService field of an RbSessionNetworkManager under Dagger's MembersInjector
 * contract. It holds a SessionService provider, and on each injectMembers call it passes one
 * instance from that provider to the static setter. The setter writes the package-visible field
 * directly and can be used without a provider.
 */
package in.redbus.android.session;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RbSessionNetworkManager_MembersInjector implements MembersInjector<RbSessionNetworkManager> {
  public final Provider<SessionService> sessionServiceProvider;

  // The provider is only stored here, so no SessionService is obtained until injection happens.
  public RbSessionNetworkManager_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<RbSessionNetworkManager> create(
      Provider<SessionService> sessionServiceProvider) {
    return new RbSessionNetworkManager_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(RbSessionNetworkManager instance) {
    injectSessionService(instance, sessionServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.session.RbSessionNetworkManager.sessionService")
  public static void injectSessionService(RbSessionNetworkManager instance,
      SessionService sessionService) {
    instance.sessionService = sessionService;
  }
}
