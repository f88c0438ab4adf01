/*
 * Resumes a pending search once in-app experiments have been fetched, however the download ends.
 * It captures every argument of the search at construction and, on success or error alike, hands
 * them unchanged to the presenter's clearAndGetSearchData, so the search runs even when
 * experiments fail.
 */
package in.redbus.android.busBooking.searchv3.presenter;

import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.utils.data.SearchRequestUrlParams;

import in.redbus.android.pokus.PokusRepository;

/***
 * callback to listen for both successes and error while downloading inApp experiments.
 */
class SearchDataExperimentListener implements PokusRepository.ExperimentsDownloadListener {
    private final SearchPresenter presenter;
    private final SearchRequestUrlParams urlParams;
    private final SearchRequest.Filters filters;
    private final SearchPresenter.SearchType searchType;
    private final boolean isReturnTrip;
    private final boolean isPrefetch;
    private final boolean isLoadMore;
    private final boolean isSortEnabled;
    private final String sortKey;

    /**
     * The parameter order differs from the order used in both callbacks: filters comes first here
     * but second in clearAndGetSearchData, so check positions when adding arguments.
     */
    public SearchDataExperimentListener(SearchRequest.Filters filters, SearchRequestUrlParams urlParams, SearchPresenter.SearchType searchType,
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
    public void onExperimentDownloaded() {
        presenter.clearAndGetSearchData(urlParams, filters, searchType, isReturnTrip, isPrefetch, isLoadMore, isSortEnabled, sortKey);
    }

    @Override
    public void onError() {
        // An error is handled exactly like success, so a failed experiment download never blocks
        // the search.
        presenter.clearAndGetSearchData(urlParams, filters, searchType, isReturnTrip, isPrefetch, isLoadMore, isSortEnabled, sortKey);
    }
}
