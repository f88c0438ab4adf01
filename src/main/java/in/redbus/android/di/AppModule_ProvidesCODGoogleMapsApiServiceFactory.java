/*
 * Supplies CODLiveTrackingService to Dagger: get() resolves a Retrofit, and the static helper
 * obtains the service from AppModule.providesCODGoogleMapsApiService. The factory is typed by the
 * returned CODLiveTrackingService, not by the names of its methods.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.bus.cod.CODLiveTrackingService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesCODGoogleMapsApiServiceFactory
    implements Factory<CODLiveTrackingService> {
  public final AppModule module;

  /**
   * The Retrofit handed to the module; which Retrofit binding fills this is chosen by the
   * component.
   */
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesCODGoogleMapsApiServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CODLiveTrackingService get() {
    return providesCODGoogleMapsApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesCODGoogleMapsApiServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesCODGoogleMapsApiServiceFactory(module, retrofitProvider);
  }

  public static CODLiveTrackingService providesCODGoogleMapsApiService(
      AppModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesCODGoogleMapsApiService(retrofit));
  }
}
