/*
 * Fills the screen's injected BusTicketCancellationNetwork. create wraps a provider, and each
 * injectMembers call takes one instance from that provider and writes it directly into the
 * screen's field.
 */
package in.redbus.android.myBookings.busBooking;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RefundTicketScreen_MembersInjector implements MembersInjector<RefundTicketScreen> {
  public final Provider<BusTicketCancellationNetwork> busTicketCancellationNetworkProvider;

  public RefundTicketScreen_MembersInjector(
      Provider<BusTicketCancellationNetwork> busTicketCancellationNetworkProvider) {
    this.busTicketCancellationNetworkProvider = busTicketCancellationNetworkProvider;
  }

  public static MembersInjector<RefundTicketScreen> create(
      Provider<BusTicketCancellationNetwork> busTicketCancellationNetworkProvider) {
    return new RefundTicketScreen_MembersInjector(busTicketCancellationNetworkProvider);
  }

  @Override
  public void injectMembers(RefundTicketScreen instance) {
    // The provider is asked once per injection, so whether screens share an instance depends on
    // how the provider is bound.
    injectBusTicketCancellationNetwork(instance, busTicketCancellationNetworkProvider.get());
  }

  // The direct assignment requires the field to stay visible within this package.
  @InjectedFieldSignature("in.redbus.android.myBookings.busBooking.RefundTicketScreen.busTicketCancellationNetwork")
  public static void injectBusTicketCancellationNetwork(
      RefundTicketScreen instance,
      BusTicketCancellationNetwork busTicketCancellationNetwork) {
    instance.busTicketCancellationNetwork = busTicketCancellationNetwork;
  }
}
