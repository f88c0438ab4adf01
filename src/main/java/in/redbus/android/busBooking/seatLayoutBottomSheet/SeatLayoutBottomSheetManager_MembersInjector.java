/*
 * Sets the bottomSheetService field of a SeatLayoutBottomSheetManager from a Provider. create
 * builds an injector around the given provider. injectMembers takes one value from the provider
 * per call and hands it to injectBottomSheetService, which writes the package-private field
 * directly. Every request method of the manager goes through that field, so it must be set before
 * any of them is called.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class SeatLayoutBottomSheetManager_MembersInjector implements MembersInjector<SeatLayoutBottomSheetManager> {
  private final javax.inject.Provider<SeatLayoutBottomSheetService> bottomSheetServiceProvider;

  public SeatLayoutBottomSheetManager_MembersInjector(
      javax.inject.Provider<SeatLayoutBottomSheetService> bottomSheetServiceProvider) {
    this.bottomSheetServiceProvider = bottomSheetServiceProvider;
  }

  public static MembersInjector<SeatLayoutBottomSheetManager> create(
      javax.inject.Provider<SeatLayoutBottomSheetService> bottomSheetServiceProvider) {
    return new SeatLayoutBottomSheetManager_MembersInjector(bottomSheetServiceProvider);
  }

  @Override
  public void injectMembers(SeatLayoutBottomSheetManager instance) {
    injectBottomSheetService(instance, bottomSheetServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.seatLayoutBottomSheet.SeatLayoutBottomSheetManager.bottomSheetService")
  public static void injectBottomSheetService(SeatLayoutBottomSheetManager instance,
      SeatLayoutBottomSheetService bottomSheetService) {
    instance.bottomSheetService = bottomSheetService;
  }
}
