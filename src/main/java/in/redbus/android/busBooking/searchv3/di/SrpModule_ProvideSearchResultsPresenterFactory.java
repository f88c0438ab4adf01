/*
 * Dagger factory that assembles the SearchPresenter from six dependencies: the results view, the
 * search-results, filters and routes network models, the SearchResult and the FeatureConfig. get()
 * resolves every provider, then passes the module and the six values to the static
 * provideSearchResultsPresenter. That method calls SrpModule.provideSearchResultsPresenter and
 * rejects a null presenter. The three network model types are the ones built by the model
 * factories in this package.
 */
package in.redbus.android.busBooking.searchv3.di;

import com.lorralin.core.utils.data.FeatureConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.searchv3.model.RoutesBpDpNetworkModel;
import in.redbus.android.busBooking.searchv3.model.SearchResult;
import in.redbus.android.busBooking.searchv3.model.SearchResultsNetworkModel;
import in.redbus.android.busBooking.searchv3.presenter.SearchPresenter;
import in.redbus.android.busBooking.searchv3.view.SearchResultsView;
import in.redbus.android.data.objects.searchv3model.FiltersNetworkModel;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SrpModule_ProvideSearchResultsPresenterFactory implements Factory<SearchPresenter> {
  public final SrpModule module;

  // Each dependency is held as a provider, so nothing is resolved at construction. The view, the
  // models, the search result and the feature config are all fetched when get() runs.
  public final Provider<SearchResultsView> searchResultsViewProvider;

  public final Provider<SearchResultsNetworkModel> searchResultsNetworkModelProvider;

  public final Provider<FiltersNetworkModel> filtersNetworkModelProvider;

  public final Provider<RoutesBpDpNetworkModel> routesBpDpNetworkModelProvider;

  public final Provider<SearchResult> searchResultProvider;

  public final Provider<FeatureConfig> featureConfigProvider;

  // The parameter order matches create() and the module method. Because the providers have
  // distinct generic types, swapping two of them fails to compile rather than silently sending a
  // value to the wrong slot.
  public SrpModule_ProvideSearchResultsPresenterFactory(SrpModule module,
      Provider<SearchResultsView> searchResultsViewProvider,
      Provider<SearchResultsNetworkModel> searchResultsNetworkModelProvider,
      Provider<FiltersNetworkModel> filtersNetworkModelProvider,
      Provider<RoutesBpDpNetworkModel> routesBpDpNetworkModelProvider,
      Provider<SearchResult> searchResultProvider, Provider<FeatureConfig> featureConfigProvider) {
    this.module = module;
    this.searchResultsViewProvider = searchResultsViewProvider;
    this.searchResultsNetworkModelProvider = searchResultsNetworkModelProvider;
    this.filtersNetworkModelProvider = filtersNetworkModelProvider;
    this.routesBpDpNetworkModelProvider = routesBpDpNetworkModelProvider;
    this.searchResultProvider = searchResultProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public SearchPresenter get() {
    // The providers are resolved left to right in argument order, view first and feature config
    // last. If one throws, the ones after it are never asked for.
    return provideSearchResultsPresenter(module, searchResultsViewProvider.get(), searchResultsNetworkModelProvider.get(), filtersNetworkModelProvider.get(), routesBpDpNetworkModelProvider.get(), searchResultProvider.get(), featureConfigProvider.get());
  }

  // Static entry that takes the module and the six providers. It only builds the factory, and no
  // dependency is resolved until get().
  public static SrpModule_ProvideSearchResultsPresenterFactory create(SrpModule module,
      Provider<SearchResultsView> searchResultsViewProvider,
      Provider<SearchResultsNetworkModel> searchResultsNetworkModelProvider,
      Provider<FiltersNetworkModel> filtersNetworkModelProvider,
      Provider<RoutesBpDpNetworkModel> routesBpDpNetworkModelProvider,
      Provider<SearchResult> searchResultProvider, Provider<FeatureConfig> featureConfigProvider) {
    return new SrpModule_ProvideSearchResultsPresenterFactory(module, searchResultsViewProvider, searchResultsNetworkModelProvider, filtersNetworkModelProvider, routesBpDpNetworkModelProvider, searchResultProvider, featureConfigProvider);
  }

  public static SearchPresenter provideSearchResultsPresenter(SrpModule instance,
      SearchResultsView searchResultsView,
      SearchResultsNetworkModel searchResultsNetworkModel,
      FiltersNetworkModel filtersNetworkModel, RoutesBpDpNetworkModel routesBpDpNetworkModel,
      SearchResult searchResult, FeatureConfig featureConfig) {
    // The module's presenter passes through checkNotNullFromProvides, so a null return fails here
    // with NullPointerException rather than where the presenter is later used.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchResultsPresenter(searchResultsView, searchResultsNetworkModel, filtersNetworkModel, routesBpDpNetworkModel, searchResult, featureConfig));
  }
}
