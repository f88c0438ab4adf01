/*
 * Runs the city-selection network requests through CitySelectionService and routes each reply to a
 * caller's callback through a dedicated observer class. Every request is observed on the Android
 * main thread, so callbacks run there. The city list, getBpDpSearchResponse and package city
 * requests keep their observer in a field so the matching cancel method can dispose it, and a new
 * request of the same kind overwrites that field. Both search methods build a query map from their
 * arguments plus the app country and feature config before calling the same service method with
 * different URLs.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.bpdSearch.BpDpResponse;
import in.redbus.android.data.objects.bpdSearch.NearByBp;
import in.redbus.android.util.Constants;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

@Deprecated
public class CitySelectionNetworkService {

    /**
     * Filled either by the constructor or by member injection through CItySelectionSubComponent;
     * whichever runs last decides the instance used.
     */
    @Inject
    CitySelectionService service;


    public NetworkCallSingleObserver<ArrayList<CityData>> cityListObserver;
    public NetworkCallSingleObserver<BpDpResponse> bpDpSearchObserver;
    public NetworkCallSingleObserver<BpDpResponse> packageCitySearchObserver;

    @Deprecated
    public CitySelectionNetworkService(CitySelectionService networkService) {
        service = networkService;
    }

    /**
     * Does nothing when no search has started or the observer is already disposed; otherwise
     * disposes the stored observer.
     */
    public void cancelGetBpDpRequest() {
        if (null != bpDpSearchObserver && !bpDpSearchObserver.isDisposed())
            bpDpSearchObserver.dispose();
    }

    public void cancelGetCityListRequest() {
        if (null != cityListObserver && !cityListObserver.isDisposed())
            cityListObserver.dispose();
    }

    public void cancelGetPackageCityRequest() {
        if (null != packageCitySearchObserver && !packageCitySearchObserver.isDisposed())
            packageCitySearchObserver.dispose();
    }

    /**
     * The observer created here lives only in a local variable, so none of the cancel methods
     * reach this request; results go straight to the given callback.
     */
    public void getNearestBoardingPoints(NetworkCallBack<NearByBp> callBack) {
        Single<NearByBp> nearbyBordingPoints = service.getNearbyBordingPoints();
        Single<NearByBp> nearbyBordingPointsRequest = nearbyBordingPoints
                .observeOn(AndroidSchedulers.mainThread());
        NetworkCallSingleObserver<NearByBp> busLayoutObserver = nearbyBordingPointsRequest .subscribeWith(new CitySelectionNetworkServiceNearbyBpObserver(callBack));
    }

    @Deprecated
    public void getCityList(final CityListCallback listener){

        String url = Constants.URL_FETCH_ALL_CITIES_2;
        Single<ArrayList<CityData>> cityResponse = service.getCityList(url);
        Single<ArrayList<CityData>> cityListResponseObserver = cityResponse
                .observeOn(AndroidSchedulers.mainThread());
        // Stored so cancelGetCityListRequest can dispose it; a second call replaces the field and
        // leaves the earlier request out of reach of that method.
        cityListObserver = (NetworkCallSingleObserver<ArrayList<CityData>>)cityListResponseObserver
                .subscribeWith(new CitySelectionNetworkServiceCityListObserver(listener));
    }

    @Deprecated
    public void getBpDpSearchResponse(final String query, int limit, String locationLatLon,
                                      String locale, boolean isPackageCity, CitySelectScreen.VerticalType verticalType, final BpDpsSearchCallback cancellableCallback) {

        final String url = Constants.getCityListUrl();
        // Example: query "Pune", limit 10, empty location, null locale, isPackageCity false and a
        // non-FERRY vertical give cc, q=Pune, limit=10, channel=ANDROID, locationType, locale=en
        // and isPackageCity=false, with no location or vehicleType key.
        HashMap<String, String> queries = new HashMap<>();

        queries.put("cc", AppUtils.INSTANCE.getAppCountryISO());
        queries.put("q", query);
        // A limit of zero or below leaves the key out, so the request carries no limit.
        if (limit > 0) {
            queries.put("limit", "" + limit);
        }
        if (locationLatLon != null && locationLatLon.length() > 0) {
            queries.put("location", locationLatLon);
        }
        queries.put("channel", "ANDROID");
        // Feature config value 2 selects BPDP; any other value sends CITY.
        queries.put("locationType", MemCache.getFeatureConfig().getLocationSearchType() == 2 ? "BPDP" : "CITY");
        // A null or empty locale falls back to en.
        queries.put("locale", locale == null || locale.length() == 0 ? "en" : locale);
        queries.put("isPackageCity", "" + isPackageCity);
        if (verticalType == CitySelectScreen.VerticalType.FERRY) {
            queries.put("vehicleType", "ferry");
        }

        Single<BpDpResponse> bpDpResponseObserver = service.getBpDpSearchResponse(url, queries);

        // Kept so cancelGetBpDpRequest can dispose it; the query travels into the observer so
        // callbacks can tell which search answered.
        bpDpSearchObserver= (NetworkCallSingleObserver<BpDpResponse>) bpDpResponseObserver
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CitySelectionNetworkServiceBpDpSearchObserver(cancellableCallback, query));
    }

    public void getPackageCitySearchResponse(final String query, int limit, final String locationLatLon,
                                             final String locale, final boolean isPackageCity, final PackageCitySearchCallback cancellableCallback) {

        final String url = Constants.getPackageCityListUrl();
        HashMap<String, String> queries = new HashMap<>();

        queries.put("cc", AppUtils.INSTANCE.getAppCountryISO());
        queries.put("q", query);
        if (limit > 0) {
            queries.put("limit", "" + limit);
        }
        if (locationLatLon != null && locationLatLon.length() > 0) {
            queries.put("location", locationLatLon);
        }
        queries.put("channel", "ANDROID");
        // Uses the package-specific search-type setting and, unlike getBpDpSearchResponse, never
        // adds vehicleType, but it calls the same service method with the package URL.
        queries.put("locationType", MemCache.getFeatureConfig().getPackageLocationSearchType() == 2 ? "BPDP" : "CITY");
        queries.put("locale", locale == null || locale.length() == 0 ? "en" : locale);
        queries.put("isPackageCity", "" + isPackageCity);

        Single<BpDpResponse> bpDpResponseObserver = service.getBpDpSearchResponse(url, queries);



        packageCitySearchObserver= (NetworkCallSingleObserver<BpDpResponse>) bpDpResponseObserver
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CitySelectionNetworkServicePackageCityObserver(cancellableCallback, query));
    }

    public interface BpDpsSearchCallback {
        void onBpDpResult(BpDpResponse bpDpResponse,String query);

        void onBpDpError(ErrorObject errorObject,String query);

        /**
         * The observers in this package pass -1 as the position.
         */
        void onNoNetwork(int position);
    }

    public interface PackageCitySearchCallback {
        void onPackageCityResult(BpDpResponse bpDpResponse, String query);

        void onPackageCityError(ErrorObject errorObject, String query);

        void onNoNetwork(int position);
    }

    @Deprecated
    public interface CityListCallback {
        void onCityListDownloaded();

        void onCityDownloadError(int position);

        void onCityDownloadErrorObject(int resId, Object tag);

        void onNoNetwork(int position);
    }
}
