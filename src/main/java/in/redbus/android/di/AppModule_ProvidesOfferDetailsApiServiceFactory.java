/*
 * Supplies OfferDetailsApiService to Dagger from an AppModule and a Provider of Retrofit. The
 * helper providesOfferDetailsApiService calls the module's provideOfferDetailsApiService, which is
 * spelled without the s after provide.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.offers.OfferDetailsApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesOfferDetailsApiServiceFactory
    implements Factory<OfferDetailsApiService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesOfferDetailsApiServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfferDetailsApiService get() {
    // Each call resolves the Retrofit and builds again through the module; nothing is kept between
    // calls.
    return providesOfferDetailsApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesOfferDetailsApiServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesOfferDetailsApiServiceFactory(module, retrofitProvider);
  }

  public static OfferDetailsApiService providesOfferDetailsApiService(
      AppModule instance, Retrofit retrofit) {
    // Throws NullPointerException if provideOfferDetailsApiService returns null, so a missing
    // service fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideOfferDetailsApiService(retrofit));
  }
}
