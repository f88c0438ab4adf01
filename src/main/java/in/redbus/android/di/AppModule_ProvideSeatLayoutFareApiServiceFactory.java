/*
 * Supplies SeatWiseFareApiService to Dagger from the shared Retrofit instance. The static method
 * provideSeatLayoutFareApiService delegates to the module method provideSeatWiseFareApiService.
 * Each get() resolves Retrofit first and then calls that static method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.view.SeatWiseFareApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideSeatLayoutFareApiServiceFactory implements Factory<SeatWiseFareApiService> {
  public final AppModule module;

  // The provider is read inside get(), so Retrofit is only built or fetched when this service is
  // requested.
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideSeatLayoutFareApiServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SeatWiseFareApiService get() {
    return provideSeatLayoutFareApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideSeatLayoutFareApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideSeatLayoutFareApiServiceFactory(module, retrofitProvider);
  }

  public static SeatWiseFareApiService provideSeatLayoutFareApiService(AppModule instance,
      Retrofit retrofit) {
    // The module method called here is provideSeatWiseFareApiService, not a method with this
    // factory's own name. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSeatWiseFareApiService(retrofit));
  }
}
