/*
 * Fills the seatSelectionNetworkService field of an already built BusDetailViewModel with a
 * SeatSelectionNetworkManager taken from a Provider. create wraps the provider in an injector, and
 * injectMembers pulls one value from it and hands it to the static
 * injectSeatSelectionNetworkService. That static method can also be called on its own with a value
 * already in hand. The provider is the only state, held for the injector's life.
 */
package in.redbus.android.busDetailV2.viewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.seatlayout.SeatSelectionNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BusDetailViewModel_MembersInjector implements MembersInjector<BusDetailViewModel> {
  public final Provider<SeatSelectionNetworkManager> seatSelectionNetworkServiceProvider;

  public BusDetailViewModel_MembersInjector(
      Provider<SeatSelectionNetworkManager> seatSelectionNetworkServiceProvider) {
    this.seatSelectionNetworkServiceProvider = seatSelectionNetworkServiceProvider;
  }

  // Returns the injector typed only as MembersInjector, so callers see just injectMembers.
  public static MembersInjector<BusDetailViewModel> create(
      Provider<SeatSelectionNetworkManager> seatSelectionNetworkServiceProvider) {
    return new BusDetailViewModel_MembersInjector(seatSelectionNetworkServiceProvider);
  }

  @Override
  public void injectMembers(BusDetailViewModel instance) {
    // Asks the provider on each call; whether that yields a new instance depends on how it is
    // bound.
    injectSeatSelectionNetworkService(instance, seatSelectionNetworkServiceProvider.get());
  }

  // The annotation names the target field by its fully qualified path.
  @InjectedFieldSignature("in.redbus.android.busDetailV2.viewModel.BusDetailViewModel.seatSelectionNetworkService")
  public static void injectSeatSelectionNetworkService(BusDetailViewModel instance,
      SeatSelectionNetworkManager seatSelectionNetworkService) {
    // Assigns the field directly, which compiles only while seatSelectionNetworkService is not private.
    instance.seatSelectionNetworkService = seatSelectionNetworkService;
  }
}
