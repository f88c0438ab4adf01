/*
 * Dagger factory that builds CitySelectionService from a Retrofit instance by calling the module's
 * provideService method. get asks the Retrofit provider first, and the static method can be called
 * without a factory instance.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class CitySelectionModule_ProvideLoginServiceFactory implements Factory<CitySelectionService> {
  public final CitySelectionModule module;

  public final Provider<Retrofit> retrofitProvider;

  public CitySelectionModule_ProvideLoginServiceFactory(CitySelectionModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CitySelectionService get() {
    return provideLoginService(module, retrofitProvider.get());
  }

  public static CitySelectionModule_ProvideLoginServiceFactory create(CitySelectionModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CitySelectionModule_ProvideLoginServiceFactory(module, retrofitProvider);
  }

  public static CitySelectionService provideLoginService(CitySelectionModule module,
      Retrofit retrofit) {
    // Fails with a NullPointerException when provideService returns null, so consumers of this
    // binding never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideService(retrofit));
  }
}
