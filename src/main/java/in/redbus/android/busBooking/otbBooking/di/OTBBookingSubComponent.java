/*
 * Dagger subcomponent, built on OTBSummaryDeeplinkSubModule bindings, that performs field
 * injection on three kinds of object: the deeplink summary presenter, the seat selection network
 * manager and FetchOrderDetails. Each inject overload must be given an instance that is already
 * constructed.
 */
package in.redbus.android.busBooking.otbBooking.di;

import dagger.Subcomponent;

import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryDeeplinkPresenterImpl;
import in.redbus.android.busBooking.otbBooking.summary.OTBTypeSeatSelectionNetworkManager;
import in.redbus.android.network.FetchOrderDetails;

@Subcomponent(modules = {OTBSummaryDeeplinkSubModule.class})
public interface OTBBookingSubComponent {

    void inject(OTBSummaryDeeplinkPresenterImpl otbSummaryDeeplinkPresenter);

    void inject(OTBTypeSeatSelectionNetworkManager otbTypeSeatSelectionNetworkManager);

    void inject(FetchOrderDetails fetchOrderDetails);
}
