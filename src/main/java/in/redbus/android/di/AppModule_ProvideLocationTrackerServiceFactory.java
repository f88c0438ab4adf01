/*
 * Supplies a LocationTrackerService for injection. Each get() obtains a Retrofit from
 * retrofitProvider and asks the stored AppModule to build the service from it, and a null result
 * is rejected.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.home.xp.network.LocationTrackerService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideLocationTrackerServiceFactory implements Factory<LocationTrackerService> {
  public final AppModule module;

  /**
   * This provider is resolved on each get(), not when the factory is constructed.
   */
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideLocationTrackerServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationTrackerService get() {
    // get() delegates to the static helper, so the instance path and the static path share one
    // null check.
    return provideLocationTrackerService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideLocationTrackerServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideLocationTrackerServiceFactory(module, retrofitProvider);
  }

  public static LocationTrackerService provideLocationTrackerService(AppModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationTrackerService(retrofit));
  }
}
