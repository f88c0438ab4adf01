/*
 * Dagger factory that turns the Retrofit instance from its provider into a FiltersNetworkService
 * through SrpModule.provideFiltersNetworkService. get() fetches the Retrofit and hands it to the
 * static method, which makes the module call.
 */
package in.redbus.android.busBooking.searchv3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.searchv3.model.network.FiltersNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SrpModule_ProvideFiltersNetworkServiceFactory implements Factory<FiltersNetworkService> {
  public final SrpModule module;

  public final Provider<Retrofit> retrofitProvider;

  public SrpModule_ProvideFiltersNetworkServiceFactory(SrpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FiltersNetworkService get() {
    return provideFiltersNetworkService(module, retrofitProvider.get());
  }

  public static SrpModule_ProvideFiltersNetworkServiceFactory create(SrpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SrpModule_ProvideFiltersNetworkServiceFactory(module, retrofitProvider);
  }

  public static FiltersNetworkService provideFiltersNetworkService(SrpModule instance,
      Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so a null service never reaches the filters model factory.
    return Preconditions.checkNotNullFromProvides(instance.provideFiltersNetworkService(retrofit));
  }
}
