/*
 * Supplies MyBookingService to Dagger: get() resolves a Retrofit from retrofitProvider, and the
 * static helper asks the stored AppModule for the service, refusing a null result.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.root.BottomNavigationFragments.mybookings.MyBookingService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesMyBookingFactory implements Factory<MyBookingService> {
  public final AppModule module;

  /**
   * Queried on every get(), so the Retrofit used depends on how the component scopes that binding.
   */
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesMyBookingFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyBookingService get() {
    return providesMyBooking(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesMyBookingFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesMyBookingFactory(module, retrofitProvider);
  }

  /**
   * Can be called directly with an existing Retrofit, skipping the Provider.
   */
  public static MyBookingService providesMyBooking(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesMyBooking(retrofit));
  }
}
