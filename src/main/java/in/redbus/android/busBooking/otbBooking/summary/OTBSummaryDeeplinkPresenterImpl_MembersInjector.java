/*
 * Dagger members injector for the deeplink presenter. It fills the presenter's network-manager
 * field from a provider. The presenter's constructor triggers injection through the subcomponent,
 * which calls injectMembers. That method then delegates to the static field setter, which other
 * generated code can also call directly.
 */
package in.redbus.android.busBooking.otbBooking.summary;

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
public final class OTBSummaryDeeplinkPresenterImpl_MembersInjector implements MembersInjector<OTBSummaryDeeplinkPresenterImpl> {
  // Supplies the network manager; whether each get returns a new instance or a shared one depends
  // on how it is bound.
  public final Provider<BookingOrderDetailsNetworkManager> bookingOrderDetailsNetworkManagerProvider;

  public OTBSummaryDeeplinkPresenterImpl_MembersInjector(
      Provider<BookingOrderDetailsNetworkManager> bookingOrderDetailsNetworkManagerProvider) {
    this.bookingOrderDetailsNetworkManagerProvider = bookingOrderDetailsNetworkManagerProvider;
  }

  public static MembersInjector<OTBSummaryDeeplinkPresenterImpl> create(
      Provider<BookingOrderDetailsNetworkManager> bookingOrderDetailsNetworkManagerProvider) {
    return new OTBSummaryDeeplinkPresenterImpl_MembersInjector(bookingOrderDetailsNetworkManagerProvider);
  }

  @Override
  public void injectMembers(OTBSummaryDeeplinkPresenterImpl instance) {
    // The provider is asked once per injected instance.
    injectBookingOrderDetailsNetworkManager(instance, bookingOrderDetailsNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.otbBooking.summary.OTBSummaryDeeplinkPresenterImpl.bookingOrderDetailsNetworkManager")
  public static void injectBookingOrderDetailsNetworkManager(
      OTBSummaryDeeplinkPresenterImpl instance,
      BookingOrderDetailsNetworkManager bookingOrderDetailsNetworkManager) {
    // The field is package-private, so this injector must live in the presenter's package to
    // assign it.
    instance.bookingOrderDetailsNetworkManager = bookingOrderDetailsNetworkManager;
  }
}
