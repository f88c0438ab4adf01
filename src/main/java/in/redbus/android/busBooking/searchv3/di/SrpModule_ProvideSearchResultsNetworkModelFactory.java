/*
 * Dagger factory for SearchResultsNetworkModel, built by
 * SrpModule.provideSearchResultsNetworkModel from a SearchResultsNetworkService. get() first asks
 * its provider for the service, then hands it with the module to the static
 * provideSearchResultsNetworkModel, which calls the module method and null-checks the result.
 */
package in.redbus.android.busBooking.searchv3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.searchv3.model.SearchResultsNetworkModel;
import in.redbus.android.busBooking.searchv3.model.network.SearchResultsNetworkService;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SrpModule_ProvideSearchResultsNetworkModelFactory implements Factory<SearchResultsNetworkModel> {
  public final SrpModule module;

  // This is a provider rather than an instance, so resolving the service is put off until get()
  // and repeated on each call.
  public final Provider<SearchResultsNetworkService> searchResultsNetworkServiceProvider;

  public SrpModule_ProvideSearchResultsNetworkModelFactory(SrpModule module,
      Provider<SearchResultsNetworkService> searchResultsNetworkServiceProvider) {
    this.module = module;
    this.searchResultsNetworkServiceProvider = searchResultsNetworkServiceProvider;
  }

  @Override
  public SearchResultsNetworkModel get() {
    return provideSearchResultsNetworkModel(module, searchResultsNetworkServiceProvider.get());
  }

  public static SrpModule_ProvideSearchResultsNetworkModelFactory create(SrpModule module,
      Provider<SearchResultsNetworkService> searchResultsNetworkServiceProvider) {
    return new SrpModule_ProvideSearchResultsNetworkModelFactory(module, searchResultsNetworkServiceProvider);
  }

  public static SearchResultsNetworkModel provideSearchResultsNetworkModel(SrpModule instance,
      SearchResultsNetworkService searchResultsNetworkService) {
    // A null model from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchResultsNetworkModel(searchResultsNetworkService));
  }
}
