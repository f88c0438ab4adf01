/*
 * A Dagger Factory that supplies SeatLayoutBottomSheetManager by calling AndroidModule's provider
 * on each get(), which builds a new manager each time.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.seatLayoutBottomSheet.SeatLayoutBottomSheetManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvidesSeatLayoutBottomSheetManagerFactory implements Factory<SeatLayoutBottomSheetManager> {
  public final AndroidModule module;

  public AndroidModule_ProvidesSeatLayoutBottomSheetManagerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public SeatLayoutBottomSheetManager get() {
    return providesSeatLayoutBottomSheetManager(module);
  }

  public static AndroidModule_ProvidesSeatLayoutBottomSheetManagerFactory create(
      AndroidModule module) {
    return new AndroidModule_ProvidesSeatLayoutBottomSheetManagerFactory(module);
  }

  // A static path to the same provider; it is shared with get() and throws if the module method
  // returns null.
  public static SeatLayoutBottomSheetManager providesSeatLayoutBottomSheetManager(
      AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSeatLayoutBottomSheetManager());
  }
}
