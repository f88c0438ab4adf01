/*
 * Supplies BusHomeService to Dagger, although the factory and helper are named for an offer list:
 * the helper calls AppModule.provideBusHomeService with the Retrofit taken from retrofitProvider.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.home.BusHomeService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesOfferListServiceFactory implements Factory<BusHomeService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesOfferListServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BusHomeService get() {
    // The Retrofit is resolved first; if that throws, provideBusHomeService is not called.
    return providesOfferListService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesOfferListServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesOfferListServiceFactory(module, retrofitProvider);
  }

  public static BusHomeService providesOfferListService(AppModule instance, Retrofit retrofit) {
    // A null return from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBusHomeService(retrofit));
  }
}
