/*
 * Performs field injection for IsCancellable. It keeps the provider of the bus ticket cancellation
 * network, and each injectMembers call takes one value from it and assigns it through
 * injectBusTicketCancellationNetwork.
 */
package in.redbus.android.mvp.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork;

import javax.inject.Provider;

@DaggerGenerated
public final class IsCancellable_MembersInjector implements MembersInjector<IsCancellable> {
  public final Provider<BusTicketCancellationNetwork> busTicketCancellationNetworkProvider;

  public IsCancellable_MembersInjector(
      Provider<BusTicketCancellationNetwork> busTicketCancellationNetworkProvider) {
    this.busTicketCancellationNetworkProvider = busTicketCancellationNetworkProvider;
  }

  public static MembersInjector<IsCancellable> create(
      Provider<BusTicketCancellationNetwork> busTicketCancellationNetworkProvider) {
    return new IsCancellable_MembersInjector(busTicketCancellationNetworkProvider);
  }

  @Override
  public void injectMembers(IsCancellable instance) {
    // Provider.get() runs once per injected instance; whether instances share one network object
    // depends on how the provider is bound.
    injectBusTicketCancellationNetwork(instance, busTicketCancellationNetworkProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.mvp.network.IsCancellable.busTicketCancellationNetwork")
  public static void injectBusTicketCancellationNetwork(IsCancellable instance,
      BusTicketCancellationNetwork busTicketCancellationNetwork) {
    // Sets the instance's cancellationNetwork field, which needs at least package visibility for
    // this assignment to compile.
    instance.cancellationNetwork = busTicketCancellationNetwork;
  }
}
