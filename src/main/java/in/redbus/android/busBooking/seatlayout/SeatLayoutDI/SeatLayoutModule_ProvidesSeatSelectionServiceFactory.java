/*
 * Dagger factory that supplies a SeatSelectionService. It takes Retrofit from its provider and
 * passes it to SeatLayoutModule.providesSeatSelectionService, checking that the result is not
 * null.
 */
package in.redbus.android.busBooking.seatlayout.SeatLayoutDI;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.seatlayout.SeatSelectionService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SeatLayoutModule_ProvidesSeatSelectionServiceFactory implements Factory<SeatSelectionService> {
  public final SeatLayoutModule module;
  public final Provider<Retrofit> retrofitProvider;

  public SeatLayoutModule_ProvidesSeatSelectionServiceFactory(SeatLayoutModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SeatSelectionService get() {
    // Each call draws Retrofit from the provider again before asking the module for a service.
    return providesSeatSelectionService(module, retrofitProvider.get());
  }

  public static SeatLayoutModule_ProvidesSeatSelectionServiceFactory create(SeatLayoutModule module, Provider<Retrofit> retrofitProvider) {
    return new SeatLayoutModule_ProvidesSeatSelectionServiceFactory(module, retrofitProvider);
  }

  public static SeatSelectionService providesSeatSelectionService(SeatLayoutModule instance, Retrofit retrofit) {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesSeatSelectionService(retrofit));
  }
}
