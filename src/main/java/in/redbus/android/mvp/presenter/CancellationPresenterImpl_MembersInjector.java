/*
 * Supplies a CancellationPresenterImpl with its ticket cancellation network object once the
 * presenter exists. The static create method wraps a provider in a new injector. Each
 * injectMembers call pulls one instance from that provider and passes it to the static inject
 * method, which writes it straight into the presenter's cancellationNetwork field, so that field
 * must stay visible to this package.
 */
package in.redbus.android.mvp.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork;

import javax.inject.Provider;

@DaggerGenerated
public final class CancellationPresenterImpl_MembersInjector implements MembersInjector<CancellationPresenterImpl> {
    public final Provider<BusTicketCancellationNetwork> ticketCancellationNetworkProvider;

    public CancellationPresenterImpl_MembersInjector(
            Provider<BusTicketCancellationNetwork> ticketCancellationNetworkProvider) {
        this.ticketCancellationNetworkProvider = ticketCancellationNetworkProvider;
    }

    public static MembersInjector<CancellationPresenterImpl> create(
            Provider<BusTicketCancellationNetwork> ticketCancellationNetworkProvider) {
        return new CancellationPresenterImpl_MembersInjector(ticketCancellationNetworkProvider);
    }

    @Override
    public void injectMembers(CancellationPresenterImpl instance) {
        // Calling injectMembers twice on the same presenter calls get() twice and overwrites the
        // field with the second result.
        injectBusTicketCancellationNetwork(instance, ticketCancellationNetworkProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.mvp.presenter.CancellationPresenterImpl.busTicketCancellationNetwork")
    public static void injectBusTicketCancellationNetwork(
            CancellationPresenterImpl instance,
            BusTicketCancellationNetwork busTicketCancellationNetwork) {
        instance.cancellationNetwork = busTicketCancellationNetwork;
    }
}
