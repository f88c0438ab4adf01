/*
 * Dagger module for the search results page, built with the page's view before its component is
 * created. Every binding is marked @SrpScope, so the component keeps one instance of each for its
 * lifetime. Each network service is a Retrofit proxy made from the injected Retrofit, and each
 * network model wraps its own service. The presenter receives the view, the three models, a
 * SearchResult and a FeatureConfig; those last two are not provided here, so they must come from
 * other bindings in the graph.
 */
package in.redbus.android.busBooking.searchv3.di;

import com.lorralin.core.utils.data.FeatureConfig;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.busBooking.searchv3.model.RoutesBpDpNetworkModel;
import in.redbus.android.busBooking.searchv3.model.SearchResult;
import in.redbus.android.busBooking.searchv3.model.SearchResultsNetworkModel;
import in.redbus.android.busBooking.searchv3.model.network.FiltersNetworkService;
import in.redbus.android.busBooking.searchv3.model.network.RoutesBpDpNetworkService;
import in.redbus.android.busBooking.searchv3.model.network.SearchResultsNetworkService;
import in.redbus.android.busBooking.searchv3.presenter.SearchPresenter;
import in.redbus.android.busBooking.searchv3.view.SearchResultsView;
import in.redbus.android.data.objects.searchv3model.FiltersNetworkModel;

import retrofit2.Retrofit;

/**
 * Bindings of the search results page: its view, the search, filter and boarding/dropping point
 * services (on the main Retrofit), their network models and the presenter.
 */
@Module
public class SrpModule {
    /**
     * Set only by the constructor, so every consumer of SearchResultsView in this component gets
     * this same view.
     */
    public final SearchResultsView searchResultsView;

    public SrpModule(SearchResultsView searchResultsView) {
        this.searchResultsView = searchResultsView;
    }

    @Provides
    @SrpScope
    public SearchResultsView provideSearchResultsView() {
        return searchResultsView;
    }

    @Provides
    @SrpScope
    public SearchResultsNetworkService provideSearchResultsNetworkService(Retrofit retrofit) {
        // retrofit.create builds a proxy that carries out the interface's annotated endpoints with
        // the injected Retrofit's base URL and converters; the filter and route services below are
        // built the same way.
        return retrofit.create(SearchResultsNetworkService.class);
    }

    @Provides
    @SrpScope
    public SearchResultsNetworkModel provideSearchResultsNetworkModel(SearchResultsNetworkService searchResultsNetworkService) {
        return new SearchResultsNetworkModel(searchResultsNetworkService);
    }

    @Provides
    @SrpScope
    public FiltersNetworkService provideFiltersNetworkService(Retrofit retrofit) {
        return retrofit.create(FiltersNetworkService.class);
    }

    @Provides
    @SrpScope
    public FiltersNetworkModel provideFiltersNetworkModel(FiltersNetworkService filtersNetworkService) {
        return new FiltersNetworkModel(filtersNetworkService);
    }

    @Provides
    @SrpScope
    public RoutesBpDpNetworkService provideRoutesBpDpNetworkService(Retrofit retrofit) {
        return retrofit.create(RoutesBpDpNetworkService.class);
    }

    @Provides
    @SrpScope
    public RoutesBpDpNetworkModel provideRoutesBpDpNetworkModel(RoutesBpDpNetworkService routesBpDpNetworkService) {
        return new RoutesBpDpNetworkModel(routesBpDpNetworkService);
    }

    /**
     * Dagger fills each parameter from the bindings above, so the presenter's models share the
     * scoped service instances rather than making their own.
     */
    @Provides
    @SrpScope
    public SearchPresenter provideSearchResultsPresenter(SearchResultsView searchResultsView, SearchResultsNetworkModel searchResultsNetworkModel,
                                                         FiltersNetworkModel filtersNetworkModel, RoutesBpDpNetworkModel routesBpDpNetworkModel,
                                                         SearchResult searchResult, FeatureConfig featureConfig) {
        return new SearchPresenter(searchResultsView, searchResultsNetworkModel, filtersNetworkModel, routesBpDpNetworkModel, searchResult, featureConfig);
    }
}
