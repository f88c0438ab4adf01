/*
 * Fills the busTicketCancellationNetwork field of an already constructed
 * OpenTktCancellationPresenter from a provider when injectMembers is called.
 */
package in.redbus.android.busBooking.openTicket.cancellation.presenter;

import dagger.MembersInjector;

import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork;

import javax.inject.Provider;

public final class OpenTktCancellationPresenter_MembersInjector implements MembersInjector<OpenTktCancellationPresenter> {
  /**
   * Queried once per injectMembers call, so every injection takes whatever instance the provider
   * returns at that moment.
   */
  private final Provider<BusTicketCancellationNetwork> busTicketCancellationNetworkProvider;

  public OpenTktCancellationPresenter_MembersInjector(Provider<BusTicketCancellationNetwork> busTicketCancellationNetworkProvider) {
    this.busTicketCancellationNetworkProvider = busTicketCancellationNetworkProvider;
  }

  public static MembersInjector<OpenTktCancellationPresenter> create(Provider<BusTicketCancellationNetwork> busTicketCancellationNetworkProvider) {
    return new OpenTktCancellationPresenter_MembersInjector(busTicketCancellationNetworkProvider);
  }

  @Override
  public void injectMembers(OpenTktCancellationPresenter instance) {
    injectBusTicketCancellationNetwork(instance, busTicketCancellationNetworkProvider.get());
  }

  /**
   * Assigns the field directly, replacing any earlier value, so the field must be visible from
   * this package rather than private.
   */
  public static void injectBusTicketCancellationNetwork(OpenTktCancellationPresenter instance,
      BusTicketCancellationNetwork busTicketCancellationNetwork) {
    instance.busTicketCancellationNetwork = busTicketCancellationNetwork;
  }
}
