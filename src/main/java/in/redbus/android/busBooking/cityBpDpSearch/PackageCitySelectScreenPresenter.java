/*
 * Drives the package city search for a CitySelectView. Typed queries are debounced by 300 ms on a
 * Handler created on the constructing thread. When the delay ends, SolarSearchRunnable asks the
 * injected CitySelectionNetworkService for matching package cities, and the answer comes back
 * through the PackageCitySearchCallback methods. A successful result replaces the view's city
 * list, while an error filters what the view already shows. The view calls cancelRequest from
 * onDestroy to drop the pending search and the network request.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import android.os.Handler;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.bpdSearch.BpDpResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class PackageCitySelectScreenPresenter implements CitySelectScreenInterface.Presnter, CitySelectionNetworkService.PackageCitySearchCallback {


    public final CitySelectScreenInterface.CitySelectView view;

    /**
     * Null until the constructor's inject call sets it through the members injector.
     */
    @Inject
    CitySelectionNetworkService citySelectionNetworkService;

    public final Handler handler;
    public final SolarSearchRunnable solarSearchRunnable;

    public PackageCitySelectScreenPresenter(CitySelectScreenInterface.CitySelectView view) {
        this.view = view;
        // Injection runs first, so the service is set before any search can start.
        App.getAppComponent().plus(new CitySelectionModule()).inject(this);
        this.handler = new Handler();
        this.solarSearchRunnable = new SolarSearchRunnable();
        // The screen starts in top-cities mode with an empty result adapter.
        view.toggleView(CitySelectScreen.ViewMode.TOP_CITY);
        view.setUpCityListView(new ArrayList<>());
    }

    @Override
    public List<CityData> getRecentSearchedCityList() {
        return new ArrayList<CityData>();
    }

    @Override
    public void saveRecentSearchedCity(CityData city) {

    }

    @Override
    public String getVerticalHeaderTitleForSearch(CitySelectScreen.VerticalType vertical) {
        return "";
    }

    @Override
    public void onPackageCityResult(BpDpResponse response, String name) {
        try {
            view.removeFooter();
            // Any exception while reading the response or updating the view is logged and not
            // passed on.
            view.updateCityListView(response.getResponse().getCities(), name, true);
        } catch (Exception e) {
            L.e(e);
        }
    }


    @Override
    public void onPackageCityError(ErrorObject error, String name) {
        view.removeFooter();
        // On error, an empty list with isCitiesReplaced false makes the view filter its current
        // results by the query, rather than clearing them.
        view.updateCityListView(new ArrayList<CityData>(), name, false);
    }

    @Override
    public void onNoNetwork(int errorRequestId) {
        view.removeFooter();
        view.hideProgressBar();
    }

    @Override
    public void performSearch(String newText) {
        // An empty query removes the pending search and switches back to top cities. A request
        // already sent is not cancelled here.
        if (newText.length() == 0) {
            handler.removeCallbacks(solarSearchRunnable);
            view.toggleView(CitySelectScreen.ViewMode.TOP_CITY);
        } else {
            view.toggleView(CitySelectScreen.ViewMode.ALL_CITY);
            // debounce the search request
            handler.removeCallbacks(solarSearchRunnable);
            solarSearchRunnable.setQuery(newText);
            // For example, typing "g", "go" and "goa" less than 300 ms apart removes each earlier
            // post, so only one request for "goa" is sent.
            handler.postDelayed(solarSearchRunnable, 300);
        }
    }

    @Override
    public void cancelRequest() {
        handler.removeCallbacks(solarSearchRunnable);
        if (citySelectionNetworkService != null) {
            citySelectionNetworkService.cancelGetPackageCityRequest();
        }
    }


    /**
     * A single instance is reused for every post, so the query it sends is whatever setQuery
     * stored last.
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
            String tQuery = query;
            // The footer stays visible until onPackageCityResult, onPackageCityError or
            // onNoNetwork removes it.
            view.addFooter();
            citySelectionNetworkService.getPackageCitySearchResponse(tQuery, 10, view.getLocation(), view.getLocale(), true, PackageCitySelectScreenPresenter.this);
        }
    }

}
