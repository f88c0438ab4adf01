/*
 * Dagger factory that supplies a SeatLayoutApiService. It takes a Retrofit instance from its
 * provider and passes it to SeatLayoutModule.providesSeatLayoutApiService. Callers may use either
 * get() or the static method, and both reject a null result.
 */
package in.redbus.android.busBooking.seatlayout.SeatLayoutDI;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.seatlayout.SeatLayoutApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SeatLayoutModule_ProvidesSeatLayoutApiServiceFactory implements Factory<SeatLayoutApiService> {
  public final SeatLayoutModule module;

  public final Provider<Retrofit> retrofitProvider;

  public SeatLayoutModule_ProvidesSeatLayoutApiServiceFactory(SeatLayoutModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SeatLayoutApiService get() {
    // Asks the provider for Retrofit on each call, so whether the same service comes back depends
    // on that provider.
    return providesSeatLayoutApiService(module, retrofitProvider.get());
  }

  public static SeatLayoutModule_ProvidesSeatLayoutApiServiceFactory create(
      SeatLayoutModule module, Provider<Retrofit> retrofitProvider) {
    return new SeatLayoutModule_ProvidesSeatLayoutApiServiceFactory(module, retrofitProvider);
  }

  public static SeatLayoutApiService providesSeatLayoutApiService(SeatLayoutModule instance,
      Retrofit retrofit) {
    // Throws a NullPointerException when the module method returns null, so a null service never
    // reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesSeatLayoutApiService(retrofit));
  }
}
