/*
 * Dagger-generated injector that fills BusTicketCancellationNetwork's service field from a
 * Provider. The inject(this) call in that class's constructor is the usual way this code gets run.
 */
package in.redbus.android.myBookings.busBooking.cancellation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BusTicketCancellationNetwork_MembersInjector implements MembersInjector<BusTicketCancellationNetwork> {
  public final Provider<BusTicketCancellationService> busTicketCancellationServiceProvider;

  public BusTicketCancellationNetwork_MembersInjector(
      Provider<BusTicketCancellationService> busTicketCancellationServiceProvider) {
    this.busTicketCancellationServiceProvider = busTicketCancellationServiceProvider;
  }

  public static MembersInjector<BusTicketCancellationNetwork> create(
      Provider<BusTicketCancellationService> busTicketCancellationServiceProvider) {
    return new BusTicketCancellationNetwork_MembersInjector(busTicketCancellationServiceProvider);
  }

  @Override
  public void injectMembers(BusTicketCancellationNetwork instance) {
    // Calls the provider once per injection. Whether every network object shares one service
    // depends on how the binding is scoped.
    injectBusTicketCancellationService(instance, busTicketCancellationServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork.busTicketCancellationService")
  public static void injectBusTicketCancellationService(
      BusTicketCancellationNetwork instance,
      BusTicketCancellationService busTicketCancellationService) {
    // Writes the package-private field directly, which works because both classes are in the same
    // package.
    instance.busTicketCancellationService = busTicketCancellationService;
  }
}
