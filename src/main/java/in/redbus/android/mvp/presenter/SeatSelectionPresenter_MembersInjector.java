/*
 * Sets the SeatSelectionNetworkManager on a SeatSelectionPresenter after construction. create
 * wraps a provider in an injector; injectMembers pulls one manager from the provider on every call
 * and hands it to injectSeatSelectionNetworkService, which stores it in the presenter's
 * seatNetworkManager field.
 */
package in.redbus.android.mvp.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.seatlayout.SeatSelectionNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class SeatSelectionPresenter_MembersInjector implements MembersInjector<SeatSelectionPresenter> {
    public final Provider<SeatSelectionNetworkManager> networkManagerProvider;

    public SeatSelectionPresenter_MembersInjector(
            Provider<SeatSelectionNetworkManager> networkManagerProvider) {
        this.networkManagerProvider = networkManagerProvider;
    }

    public static MembersInjector<SeatSelectionPresenter> create(
            Provider<SeatSelectionNetworkManager> networkManagerProvider) {
        return new SeatSelectionPresenter_MembersInjector(networkManagerProvider);
    }

    @Override
    public void injectMembers(SeatSelectionPresenter instance) {
        // A second injection on the same presenter fetches again and overwrites the first manager.
        injectSeatSelectionNetworkService(instance, networkManagerProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.mvp.presenter.SeatSelectionPresenter.seatSelectionNetworkService")
    public static void injectSeatSelectionNetworkService(SeatSelectionPresenter instance,
            SeatSelectionNetworkManager seatNetworkManager) {
        // Direct assignment with no null check; the field must remain visible to this package.
        instance.seatNetworkManager = seatNetworkManager;
    }
}
