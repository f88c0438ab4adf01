/*
 * Turns a Retrofit into a SeatLayoutBottomSheetService through the AppModule instance method
 * provideSeatLayoutBottomSheetService. A null service throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.busBooking.seatLayoutBottomSheet.SeatLayoutBottomSheetService;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesSeatLayoutBottomSheetServiceFactory implements Factory<SeatLayoutBottomSheetService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesSeatLayoutBottomSheetServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SeatLayoutBottomSheetService get() {
    // The Retrofit is fetched from retrofitProvider on every get, so constructing this factory
    // creates no service.
    return providesSeatLayoutBottomSheetService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesSeatLayoutBottomSheetServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesSeatLayoutBottomSheetServiceFactory(module, retrofitProvider);
  }

  public static SeatLayoutBottomSheetService providesSeatLayoutBottomSheetService(AppModule instance, Retrofit retrofit) {
    // The module method is named provide, while this static method is named provides, so searching
    // for one name does not find the other.
    return Preconditions.checkNotNullFromProvides(instance.provideSeatLayoutBottomSheetService(retrofit));
  }
}
