/*
 * Dagger factory that produces the SearchResultsNetworkService from Retrofit through
 * SrpModule.provideSearchResultsNetworkService. It follows the same path from provider to static
 * method as the other service factories in this package.
 */
package in.redbus.android.busBooking.searchv3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.searchv3.model.network.SearchResultsNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SrpModule_ProvideSearchResultsNetworkServiceFactory implements Factory<SearchResultsNetworkService> {
  public final SrpModule module;

  public final Provider<Retrofit> retrofitProvider;

  public SrpModule_ProvideSearchResultsNetworkServiceFactory(SrpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchResultsNetworkService get() {
    // The Retrofit is read from the provider at call time, so a failure there comes out of get()
    // before the module method runs.
    return provideSearchResultsNetworkService(module, retrofitProvider.get());
  }

  public static SrpModule_ProvideSearchResultsNetworkServiceFactory create(SrpModule module,
      Provider<Retrofit> retrofitProvider) {
    // Construction only stores the two references; nothing is resolved here.
    return new SrpModule_ProvideSearchResultsNetworkServiceFactory(module, retrofitProvider);
  }

  public static SearchResultsNetworkService provideSearchResultsNetworkService(SrpModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchResultsNetworkService(retrofit));
  }
}
