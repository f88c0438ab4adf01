/*
 * Fills the bookingOrderDetailsNetworkManager field of FetchOrderDetails from a provider when an
 * instance is injected. create wraps the provider, and injectMembers asks it for a value on each
 * call. The static helper assigns the field directly, so the field must stay non-private.
 */
package in.redbus.android.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchOrderDetails_MembersInjector implements MembersInjector<FetchOrderDetails> {
  public final Provider<BookingOrderDetailsNetworkManager> bookingOrderDetailsNetworkManagerProvider;

  public FetchOrderDetails_MembersInjector(
      Provider<BookingOrderDetailsNetworkManager> bookingOrderDetailsNetworkManagerProvider) {
    this.bookingOrderDetailsNetworkManagerProvider = bookingOrderDetailsNetworkManagerProvider;
  }

  public static MembersInjector<FetchOrderDetails> create(
      Provider<BookingOrderDetailsNetworkManager> bookingOrderDetailsNetworkManagerProvider) {
    return new FetchOrderDetails_MembersInjector(bookingOrderDetailsNetworkManagerProvider);
  }

  @Override
  public void injectMembers(FetchOrderDetails instance) {
    // The provider is queried on every injection, so whether instances share one manager depends
    // on how that provider is scoped.
    injectBookingOrderDetailsNetworkManager(instance, bookingOrderDetailsNetworkManagerProvider.get());
  }

  // The annotation text names the exact field being set, so it must change if that field is
  // renamed.
  @InjectedFieldSignature("in.redbus.android.network.FetchOrderDetails.bookingOrderDetailsNetworkManager")
  public static void injectBookingOrderDetailsNetworkManager(FetchOrderDetails instance,
      BookingOrderDetailsNetworkManager bookingOrderDetailsNetworkManager) {
    instance.bookingOrderDetailsNetworkManager = bookingOrderDetailsNetworkManager;
  }
}
