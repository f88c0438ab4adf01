/*
 * Supplies a BusPaymentNetworkManager with its bus payment API service. injectMembers fetches one
 * service from the stored provider and assigns it through the static setter straight to the
 * manager's busPaymenApiService field, which therefore cannot be private.
 */
package in.redbus.android.payment.bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BusPaymentNetworkManager_MembersInjector implements MembersInjector<BusPaymentNetworkManager> {
  private final Provider<BusPaymentApiService> busPaymenApiServiceProvider;

  public BusPaymentNetworkManager_MembersInjector(
      Provider<BusPaymentApiService> busPaymenApiServiceProvider) {
    this.busPaymenApiServiceProvider = busPaymenApiServiceProvider;
  }

  public static MembersInjector<BusPaymentNetworkManager> create(
      Provider<BusPaymentApiService> busPaymenApiServiceProvider) {
    return new BusPaymentNetworkManager_MembersInjector(busPaymenApiServiceProvider);
  }

  @Override
  public void injectMembers(BusPaymentNetworkManager instance) {
    // The provider is asked on every call, so each injected manager gets whatever instance its
    // binding yields, shared or new.
    injectBusPaymenApiService(instance, busPaymenApiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.BusPaymentNetworkManager.busPaymenApiService")
  public static void injectBusPaymenApiService(
      BusPaymentNetworkManager instance,
      BusPaymentApiService busPaymenApiService) {
    instance.busPaymenApiService = busPaymenApiService;
  }
}
