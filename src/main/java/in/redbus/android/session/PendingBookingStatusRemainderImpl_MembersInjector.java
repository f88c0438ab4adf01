/*
 * Sets the networkService field of a PendingBookingStatusRemainderImpl from a held
 * OfflineVoucherNetworkService provider, following Dagger's MembersInjector contract. The provider
 * is stored at construction. Each injectMembers call asks it for one instance and passes that to
 * the static setter, which writes the field directly and can also be called on its own with an
 * instance already in hand.
 */
package in.redbus.android.session;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkService;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PendingBookingStatusRemainderImpl_MembersInjector implements MembersInjector<PendingBookingStatusRemainderImpl> {
  public final Provider<OfflineVoucherNetworkService> networkServiceProvider;

  public PendingBookingStatusRemainderImpl_MembersInjector(
      Provider<OfflineVoucherNetworkService> networkServiceProvider) {
    this.networkServiceProvider = networkServiceProvider;
  }

  public static MembersInjector<PendingBookingStatusRemainderImpl> create(
      Provider<OfflineVoucherNetworkService> networkServiceProvider) {
    return new PendingBookingStatusRemainderImpl_MembersInjector(networkServiceProvider);
  }

  @Override
  public void injectMembers(PendingBookingStatusRemainderImpl instance) {
    // The provider is queried on every call, so whether instances are shared depends on how it is
    // bound.
    injectNetworkService(instance, networkServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.session.PendingBookingStatusRemainderImpl.networkService")
  public static void injectNetworkService(PendingBookingStatusRemainderImpl instance,
      OfflineVoucherNetworkService networkService) {
    instance.networkService = networkService;
  }
}
