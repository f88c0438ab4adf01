/*
 * Decides, from a route-type lookup, whether a search must first fetch experiments. The callback
 * holds every search argument from construction. A long route sets the presenter's bucketAllowed
 * flag and goes through downloadExperiments. A short route, a null response, an error or no
 * connection go straight to clearAndGetSearchData. Either way the same arguments are forwarded
 * unchanged.
 */
package in.redbus.android.busBooking.searchv3.presenter;

import com.lorralin.core.entities.srp.searchV3.RouteTypeResponse;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.utils.data.SearchRequestUrlParams;

import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.error.NetworkError;

class SearchRouteTypeCallback implements NetworkCallBack<RouteTypeResponse> {
    private final SearchPresenter presenter;
    private final SearchRequestUrlParams urlParams;
    private final SearchRequest.Filters filters;
    private final SearchPresenter.SearchType searchType;
    private final boolean isReturnTrip;
    private final boolean isPrefetch;
    private final boolean isLoadMore;
    private final boolean isSortEnabled;
    private final String sortKey;

    public SearchRouteTypeCallback(SearchRequest.Filters filters, SearchRequestUrlParams urlParams, SearchPresenter.SearchType searchType,
                                   SearchPresenter presenter, String sortKey, boolean isReturnTrip, boolean isPrefetch,
                                   boolean isLoadMore, boolean isSortEnabled) {
        this.presenter = presenter;
        this.urlParams = urlParams;
        this.filters = filters;
        this.searchType = searchType;
        this.isReturnTrip = isReturnTrip;
        this.isPrefetch = isPrefetch;
        this.isLoadMore = isLoadMore;
        this.isSortEnabled = isSortEnabled;
        this.sortKey = sortKey;
    }

    @Override
    public void onSuccess(RouteTypeResponse routeType) {
        // A null response counts as not long, so it falls into the else branch and clears
        // bucketAllowed.
        if (routeType != null && routeType.isLongRoute()) {
            presenter.bucketAllowed = true;
            presenter.downloadExperiments(urlParams, filters, searchType, isReturnTrip, isPrefetch, isLoadMore, isSortEnabled, sortKey);
        } else {
            presenter.bucketAllowed = false;
            presenter.clearAndGetSearchData(urlParams, filters, searchType, isReturnTrip, isPrefetch, isLoadMore, isSortEnabled, sortKey);
        }
    }

    @Override
    public void onError(NetworkError networkError) {
        // Unlike the not-long branch, bucketAllowed is left untouched here, so a value set by an
        // earlier lookup stays in effect.
        presenter.clearAndGetSearchData(urlParams, filters, searchType, isReturnTrip, isPrefetch, isLoadMore, isSortEnabled, sortKey);
    }

    @Override
    public void onNoInternet() {
        presenter.clearAndGetSearchData(urlParams, filters, searchType, isReturnTrip, isPrefetch, isLoadMore, isSortEnabled, sortKey);
    }
}
