/*
 * Dagger subcomponent built from SeatLayoutModule and tied to SeatLayoutScope. Its five inject
 * methods fill the injected members of a network manager, a status interactor, a presenter, a view
 * model and a seat availability check.
 */
package in.redbus.android.busBooking.seatlayout.SeatLayoutDI;

import dagger.Subcomponent;

import in.redbus.android.busBooking.custInfo.CustomerInfoScreenPresenter;
import in.redbus.android.busDetailV2.viewModel.BusDetailViewModel;
import in.redbus.android.mvp.Interactor.SeatLayoutNetworkManager;
import in.redbus.android.mvp.Interactor.SeatStatusInteractor;
import in.redbus.android.mvp.presenter.SeatSelectionPresenter;

@Subcomponent(
  modules = {SeatLayoutModule.class}
)
@SeatLayoutScope
public interface SeatLayoutComponent {
   void inject(SeatLayoutNetworkManager networkManager);

   void inject(SeatStatusInteractor interactor);

   void inject(SeatSelectionPresenter presenter);

   void inject(BusDetailViewModel viewModel);

   void inject(CustomerInfoScreenPresenter.SeatAvailabilityCheck seatAvailabilityCheck);
}
