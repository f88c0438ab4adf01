/*
 * Exposes bus-home network calls as RxJava Singles. Each method forwards to a
 * BusHomeApiNetworkService call and passes the result through
 * RbNetworkRxAdapter.getResponseAsSingle, so callers subscribe to a parsed body instead of a raw
 * response. The service comes either from the caller or from a newly built default. The
 * personalised-preference call reads its endpoint from the URL config in MemCache on every call.
 */
package in.redbus.android.busBooking.home;

import com.lorralin.core.entities.velrenia.BusFeatureMetaRequestBody;
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.data.objects.personalisation.PersonalizedBusPreferenceV2;
import in.redbus.android.login.network.RbNetworkRxAdapter;
import in.redbus.networkmodule.BaseDTO;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.HeaderMap;

/**
 * Wraps each network call from BusHomeApiNetworkService into a Single of its parsed response through
 * RbNetworkRxAdapter, so callers get one result shape.
 */
public class BusHomeApiManager {

    public final BusHomeApiNetworkService apiService;

    public BusHomeApiManager() {
        apiService=new BusHomeApiNetworkService();
    }

    public BusHomeApiManager(BusHomeService busHomeService) {
        apiService=new BusHomeApiNetworkService();
    }

    /**
     * Lets a caller or a test supply its own network service, so the calls go through that object
     * instead of a new default one.
     */
    public BusHomeApiManager(BusHomeApiNetworkService busHomeApiNetworkService) {
        apiService=busHomeApiNetworkService;
    }

    public Single<GenericPromotion> getScratchCardData() {
        return RbNetworkRxAdapter.getResponseAsSingle(apiService.getScratchCardData());
    }

    /**
     * The caller's headers are forwarded unchanged to the active-offers request.
     */
    public Single<List<Offer>> getAllOffersAvailableCurrently(@HeaderMap Map<String, String> headers) {
        return RbNetworkRxAdapter.getResponseAsSingle(apiService.getAllActiveOffers(headers));
    }

    public Single<BusFeatureMetaResponse> getBusFeatureMeta(BusFeatureMetaRequestBody busFeatureMetaRequestBody)
    {
        return RbNetworkRxAdapter.getResponseAsSingle(apiService.getBusFeaturesMeta(busFeatureMetaRequestBody));
    }

    /**
     * Fetch the personalised Bus Preference data.
     * @param isUrlChanged: this param controls which api to hit to fetch new/cached data.
     *          True: to fetch new data
     *          False: to fetch the already cached value
     */
    public Single<PersonalizedBusPreferenceV2> getBusPreference(HashMap<String, String> headers, boolean isUrlChanged, HashMap<String, String> params) {
        // The fresh-data branch sends the query params. The cached branch sends only headers, so
        // params are dropped whenever isUrlChanged is false. Both branches read the same
        // personalised URL from MemCache.
        if (isUrlChanged) {
            return RbNetworkRxAdapter.getResponseAsSingle(apiService.getBusPreference(headers, MemCache.getURLConfig().getBusPersonalizedUrl(), params));
        } else {
            return RbNetworkRxAdapter.getResponseAsSingle(apiService.getBusPreferenceCache(headers, MemCache.getURLConfig().getBusPersonalizedUrl()));
        }
    }

    /**
     * The caller supplies the full URL, so the same method can post search filters to any search
     * endpoint.
     */
    public Single<SearchResponse> getSearchResponse(String url, SearchRequest.Filters filters) {
        return RbNetworkRxAdapter.getResponseAsSingle(apiService.getSearchResponse(url,filters));
    }
}
