/*
 * Sets the networkManager field of a ThirdPartyWalletTransactionFragmentPresenterImpl from a
 * provider. The constructor or create keeps the provider, and each injectMembers call takes one
 * OrderStatusNetworkManager from it. It hands that manager to injectNetworkManager, which can also
 * be called on its own to set a given manager.
 */
package in.redbus.android.payment.boost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.payment.boost.OrderStatusNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThirdPartyWalletTransactionFragmentPresenterImpl_MembersInjector implements MembersInjector<ThirdPartyWalletTransactionFragmentPresenterImpl> {
  // Kept for the injector's lifetime. Nothing is fetched from it until injectMembers runs.
  public final Provider<OrderStatusNetworkManager> networkManagerProvider;

  public ThirdPartyWalletTransactionFragmentPresenterImpl_MembersInjector(
      Provider<OrderStatusNetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  // Static factory that does the same as the constructor but returns the injector typed as its
  // MembersInjector interface.
  public static MembersInjector<ThirdPartyWalletTransactionFragmentPresenterImpl> create(
      Provider<OrderStatusNetworkManager> networkManagerProvider) {
    return new ThirdPartyWalletTransactionFragmentPresenterImpl_MembersInjector(networkManagerProvider);
  }

  @Override
  public void injectMembers(ThirdPartyWalletTransactionFragmentPresenterImpl instance) {
    // Asks the provider on each call; whether that yields a new instance depends on how it is
    // bound.
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.boost.ThirdPartyWalletTransactionFragmentPresenterImpl.networkManager")
  public static void injectNetworkManager(ThirdPartyWalletTransactionFragmentPresenterImpl instance,
      OrderStatusNetworkManager networkManager) {
    // Assigns the field directly, which compiles only while networkManager is not private.
    instance.networkManager = networkManager;
  }
}
