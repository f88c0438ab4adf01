/*
 * Runs a city picker screen. The constructor injects the network service, shows the top-city view
 * and may fetch nearby boarding points. It then either downloads the city list or passes the
 * cached list to the view. Typed queries are debounced through one shared runnable posted on a
 * handler, which either calls the remote boarding/dropping point search or falls back to the
 * cached city list. If a query arrives before the bus city list exists, it waits in pendingQuery
 * and is replayed when the download finishes.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import android.os.Handler;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.CountryServerConfigurationLocal;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.bpdSearch.BpDpResponse;
import in.redbus.android.data.objects.bpdSearch.NearByBp;
import in.redbus.android.error.NetworkError;
import in.redbus.android.ferry.FerryHelper;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class CitySelectScreenPresenter implements CitySelectScreenInterface.Presnter,
                                                  CitySelectionNetworkService.CityListCallback,
                                                  CitySelectionNetworkService.BpDpsSearchCallback {

    public final CitySelectScreenInterface.CitySelectView view;
    public final Handler                       handler;
    public final CitySelectScreen.VerticalType verticalType;
    public final SolarSearchRunnable           searchRunnable;
    /**
     * Last query given to performSearch. onCityListDownloaded re-runs it so a query typed during
     * the download is not lost.
     */
    public String pendingQuery;
    @Inject
    CitySelectionNetworkService networkService;
    /**
     * Static, so every constructor overwrites it for all instances. The search runnable reads it
     * when choosing between the remote search and the cached list.
     */
    public static boolean solarActive;

    public CitySelectScreenPresenter(CitySelectScreenInterface.CitySelectView view, int screenType,
                              CitySelectScreen.VerticalType verticalType) {
        this.view = view;
        // Injection must come before the networkService calls below, which would otherwise hit a
        // null field.
        App.getAppComponent()
                .plus(new CitySelectionModule())
                .inject(this);
        this.handler = new Handler();
        this.verticalType = verticalType;
        searchRunnable = new SolarSearchRunnable();
        solarActive = MemCache.getFeatureConfig().isSolarActive();
        view.toggleView(CitySelectScreen.ViewMode.TOP_CITY);
        boolean shouldFetchNearestBps = false;
        // Nearby boarding points are fetched only when screenType is 0, solar and auto-detect are
        // both enabled, and the vertical is BUS.
        if (screenType == 0) {
            if (solarActive && MemCache.getFeatureConfig().getIsAutoDetectBpEnabled() && verticalType == CitySelectScreen.VerticalType.BUS) {
                shouldFetchNearestBps = true;
            }
        }
        if (shouldFetchNearestBps) {
            networkService.getNearestBoardingPoints(new NetworkCallBack<NearByBp>() {
                @Override
                public void onSuccess(NearByBp searchResponse) {
                    ArrayList<CityData> docs = searchResponse.getResponse().getDocs();
                    // areas are placed after the other location types
                    Collections.sort(docs, new Comparator<CityData>() {
                        // Boolean.compare orders false before true. Collections.sort is stable, so
                        // entries keep their received order within each group.
                        @Override
                        public int compare(CityData lhs, CityData rhs) {
                            return Boolean.compare(lhs.getLocationType().equals("AREA"), rhs.getLocationType().equals("AREA"));
                        }
                    });
                    // An empty result leaves the view unchanged rather than showing an empty
                    // section.
                    if (!docs.isEmpty())
                        view.showNearestBoardingPoints(docs,
                                                       searchResponse.getResponseHeader().getParams().getQ());
                }

                @Override
                public void onNoInternet() {

                }

                @Override
                public void onError(NetworkError networkError) {

                }
            });
        }


        // The list is downloaded when the cache is null or empty or the configuration reports a
        // changed city list, but only for BUS. Other verticals always use the else branch.
        if ((MemCache.getCityList() == null || MemCache.getCityList().size() == 0 || CountryServerConfigurationLocal.isCityListChange()) && verticalType == CitySelectScreen.VerticalType.BUS) {
            networkService.getCityList(this);
        } else {
            // With solar active the list starts empty, because results come from the remote search
            // instead of the cache.
            if (solarActive)
                view.setUpCityListView(new ArrayList<CityData>());
            else
                view.setUpCityListView(MemCache.getCityList() == null ? new ArrayList<CityData>() : new ArrayList<>(MemCache.getCityList()));
        }
    }

    /**
     * Ferry has no local city list, so it always gets an empty list. Bus gets a copy of the cached
     * list. The false flag marks these as local results, unlike onBpDpResult, which passes true.
     */
    public final void showCitiesForQuery(String query) {
        if (this.verticalType == CitySelectScreen.VerticalType.FERRY) {
            view.updateCityListView(new ArrayList<CityData>(), query, false);
        } else {
            view.updateCityListView(new ArrayList<CityData>(MemCache.getCityList()), query, false);
        }
    }

    @Override
    public void performSearch(String query) {
        this.pendingQuery = query;

        if (this.verticalType == CitySelectScreen.VerticalType.BUS) {

            boolean isCacheAvailable = MemCache.getCityList() != null && MemCache.getCityList().size() != 0;

            // Without a cache, a bus search only shows progress. pendingQuery is already set, so
            // onCityListDownloaded repeats this call once the list exists.
            if (!isCacheAvailable) {
                view.showProgressBar();
                return;
            }
        }


        if (query.length() == 0) {
            // Clearing the query cancels any pending debounced search before returning to the
            // top-city view.
            handler.removeCallbacks(searchRunnable);
            view.toggleView(CitySelectScreen.ViewMode.TOP_CITY);

        } else {
            view.toggleView(CitySelectScreen.ViewMode.ALL_CITY);
            // Debounce: each keystroke cancels the queued runnable and reposts it, so typing "ban"
            // within 300 ms runs one search for "ban". The runnable instance is shared, so
            // setQuery replaces the earlier text.
            handler.removeCallbacks(searchRunnable);
            searchRunnable.setQuery(query);
            handler.postDelayed(searchRunnable, 300);
        }
    }

    @Override
    public void cancelRequest() {
        // Stops the queued debounce and both kinds of network request.
        handler.removeCallbacks(searchRunnable);
        if (networkService != null)
            networkService.cancelGetCityListRequest();

        if (networkService != null)
            networkService.cancelGetBpDpRequest();
    }

    @Override
    public String getVerticalHeaderTitleForSearch(CitySelectScreen.VerticalType vertical) {
        // Picks the search hint by vertical. Verticals other than bus and ferry get an empty
        // string.
        switch (vertical) {
            case BUS:
                return App.getContext()
                        .getString(R.string.autocomplete_city_hint);
            case FERRY:
                return FerryHelper.Companion.getBusPassCommunicatorInstance()
                        .getAutoCompleteFerryHintText();
            default:
                return "";
        }
    }

    @Override
    public List<CityData> getRecentSearchedCityList() {
        List<CityData> cities = new ArrayList<>();
        List<CityData> subCityList = cities.subList(Math.max(cities.size() - 6, 0),
                                                    cities.size());
        Collections.reverse(subCityList);
        return subCityList;
    }

    @Override
    public void saveRecentSearchedCity(CityData city) {

        List<CityData> cities = new ArrayList<>();
        // remove the city if it is already in the list
        if (cities.contains(city)) {
            cities.remove(city);
        }

        boolean isDuplicateCity = false;

        for (CityData citiest : cities) {
            if (citiest.getCityId() == city.getCityId()) {
                isDuplicateCity = true;
                break;
            }
        }

        if (!isDuplicateCity) {
            cities.add(cities.size(), city);// insert at last position
        }
    }

    @Override
    public void onBpDpError(ErrorObject errorObject, String errMsg) {
        // Removes the loading footer that run added before the remote search. Bus falls back to
        // the cached list, and only if the cache is non-empty.
        view.removeFooter();
        if (verticalType == CitySelectScreen.VerticalType.BUS) {
            if (MemCache.getCityList() != null && !MemCache.getCityList().isEmpty()) {
                view.updateCityListView(MemCache.getCityList(), errMsg, false);
            }
        } else {
            view.updateCityListView(new ArrayList<CityData>(), errMsg, false);
        }

    }

    @Override
    public void onBpDpResult(BpDpResponse bpDpResponse, String query) {
        // Any exception from reading the response or updating the view is logged and swallowed, so
        // a malformed response leaves the list as it was.
        try {
            view.removeFooter();
            view.updateCityListView(bpDpResponse.getResponse()
                                            .getCities(), query, true);
        } catch (Exception e) {
            L.e(e);
        }
    }

    @Override
    public void onNoNetwork(int networkRequestCode) {
        view.hideProgressBar();
    }

    @Override
    public void onCityListDownloaded() {
        view.hideProgressBar();
        // The cache is copied into a new list before it is handed to the view.
        view.setUpCityListView(new ArrayList<>(MemCache.getCityList()));
        if (pendingQuery != null) {
            performSearch(pendingQuery);
        }
    }

    @Override
    public void onCityDownloadError(int errorCode) {
        view.hideProgressBar();
    }

    @Override
    public void onCityDownloadErrorObject(int errorCode, Object errorData) {
        view.hideProgressBar();
    }

    /**
     * Posted with a delay by performSearch. Runs on the handler's thread and decides between the
     * remote search and the local list.
     */
    public class SolarSearchRunnable implements Runnable {
        public String query = "";

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            // When offline, the list is filtered locally, with no network call.
            if (!Utils.isNetworkAvailable(App.getContext())) {
                showCitiesForQuery(query);
                return;
            }

            // The query is read once into a local so this run uses a single value even if setQuery
            // changes the field.
            String query = this.query;
            if (query.length() >= 1 && solarActive) {
                view.addFooter();
                // Passes the presenter as the callback, so the result arrives in onBpDpResult or
                // onBpDpError, which remove the footer added just above.
                networkService.getBpDpSearchResponse(query, 10, view.getLocation(), view.getLocale(), false, verticalType, CitySelectScreenPresenter.this);
            } else {
                showCitiesForQuery(query);
            }
        }
    }
}
