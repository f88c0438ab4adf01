/*
 * Supplies OffersListService to Dagger by passing a Retrofit from retrofitProvider to
 * AppModule.provideOffersListService and null-checking the result.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.home.OffersListService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesOffersListServiceFactory implements Factory<OffersListService> {
  /**
   * Held so the module method can be invoked on each get(); the factory adds no state of its own
   * beyond its two fields.
   */
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesOffersListServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OffersListService get() {
    return providesOffersListService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesOffersListServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesOffersListServiceFactory(module, retrofitProvider);
  }

  /**
   * Callable without a Provider; throws NullPointerException if the module returns null.
   */
  public static OffersListService providesOffersListService(
      AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideOffersListService(retrofit));
  }
}
