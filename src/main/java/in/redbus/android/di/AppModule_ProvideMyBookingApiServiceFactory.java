/*
 * Creates MyBookingApiService for injection through AppModule's instance method
 * provideMyBookingApiService. That method receives a Retrofit resolved from retrofitProvider at
 * the moment get() runs.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.myBookings.MyBookingApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideMyBookingApiServiceFactory implements Factory<MyBookingApiService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideMyBookingApiServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyBookingApiService get() {
    // Each call repeats both the Retrofit lookup and the module call; this class keeps no result.
    return provideMyBookingApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideMyBookingApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideMyBookingApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Usable without a factory instance, given a module and a Retrofit. A null return from the
   * module raises NullPointerException.
   */
  public static MyBookingApiService provideMyBookingApiService(AppModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyBookingApiService(retrofit));
  }
}
