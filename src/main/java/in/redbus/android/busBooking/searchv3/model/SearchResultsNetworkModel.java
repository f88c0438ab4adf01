/*
 * Sends the search-page network requests and hands each result back to the caller through a
 * NetworkCallBack. Every method builds a RequestPOJO and turns it into an RxJava Single with
 * RbNetworkRxAdapter. The request runs on the io scheduler, and its outcome is observed on the
 * Android main thread as success, network error or no internet. Only the search and
 * pre-registration subscriptions are kept in fields, so cancelAllOngoingCalls can dispose them.
 * The other calls are not tracked, and the two logging calls ignore every outcome.
 */
package in.redbus.android.busBooking.searchv3.model;

import com.lorralin.core.entities.srp.routes.NotifyMeRegisterRequestBody;
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterResponseBody;
import com.lorralin.core.entities.srp.searchV3.RouteTypeResponse;
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse;
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;
import com.lorralin.core.utils.AppUrlUtil;
import com.lorralin.core.utils.data.SearchRequestUrlParams;
import com.lorralin.rbkeystore.urlprovider.RBUrlProvider;

import in.redbus.android.App;
import in.redbus.android.busBooking.searchv3.model.network.SearchResultsNetworkService;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import com.lorralin.core.entities.personalization.WalletModel;
import in.redbus.android.data.objects.searchv3model.CassandraData;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.login.network.RbNetworkRxAdapter;
import in.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor;
import in.redbus.android.root.Model;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.networkmodule.HTTPRequestMethod;
import in.redbus.networkmodule.RequestPOJO;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SearchResultsNetworkModel {

    /**
     * Holds the subscription from the latest getSearchResponse call; each call overwrites it, so
     * only the most recent search can be cancelled from here.
     */
    public RBNetworkCallSingleObserver<SearchResponse> searchObserver;
    /**
     * Set by postPre_registration_Route in the same way, so only the latest pre-registration
     * request can be cancelled.
     */
    public RBNetworkCallSingleObserver<NotifyMeRegisterResponseBody> preRegistrationObserver;

    public SearchResultsNetworkModel(SearchResultsNetworkService searchResultsNetworkService) {

    }

    /**
     * The null checks cover the case where the matching request was never started, and the
     * isDisposed checks skip subscriptions that have already been disposed. Disposing stops
     * delivery, so the caller's NetworkCallBack is not invoked for that request afterwards.
     */
    public void cancelAllOngoingCalls() {
        if(searchObserver !=null && !searchObserver.isDisposed()) {
            searchObserver.dispose();
        }

        if(preRegistrationObserver !=null && !preRegistrationObserver.isDisposed()) {
            preRegistrationObserver.dispose();
        }
    }

    public void getInterstitialAndOverlay(long fromId, long toId,
                                          String doj, boolean isBucketingEnabled, String serviceBucketType,
                                          String busType, final NetworkCallBack<SearchInterstitialAndOverlayResponse> callback) {

        // Ids and date go into the path as given, with no encoding here; for example, fromId 12
        // and toId 34 give base + "Bus/v3/OI/12/34/" followed by the doj string.
        String url = AppUrlUtil.INSTANCE.getBaseUrl()+"Bus/v3/OI/"+fromId +"/" + toId +"/"+doj;

        HashMap<String, String> queryParams = new HashMap<>();
        // The bus type is always sent as query parameter bT.
        queryParams.put("bT", busType);

        // The returnSearch=1 flag is added only when the shared round-trip booking store reports
        // that a return-leg selection is in progress.
        if(BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()){
            queryParams.put("returnSearch","1");
        }
        HashMap<String, Object> headers = new HashMap<>();
        // The version and bucket headers are sent only when bucketing is enabled; otherwise the
        // header map stays empty.
        if(isBucketingEnabled){
            headers.put("version","2");
            headers.put("buckettype",serviceBucketType);
        }
        // Every request in this class attaches an HttpHeaderInterceptor built from the application
        // instance.
        RequestPOJO request = new RequestPOJO.Builder(HTTPRequestMethod.GET, url)
                .addResponseTypeInstance(SearchInterstitialAndOverlayResponse.class)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .addHeaders(headers)
                .addQueryParams(queryParams)
                .build();

        Single<SearchInterstitialAndOverlayResponse> responseSingle = RbNetworkRxAdapter.getResponseAsSingle(request);

        // The network call runs on the io scheduler and its result is delivered on the main
        // thread, so callbacks may touch UI. This subscription is not stored, so
        // cancelAllOngoingCalls cannot stop it.
        responseSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<SearchInterstitialAndOverlayResponse>() {
                    @Override
                    public void onCallSuccess(SearchInterstitialAndOverlayResponse data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        callback.onError(networkErrorType);
                    }

                    @Override
                    public void onNoInternet() {
                        callback.onNoInternet();
                    }
                });
    }


    public void getRouteType(String fromId, String toId, final NetworkCallBack<RouteTypeResponse> callback) {

        HashMap<String, String> pathkeyValue = new HashMap<>();
        pathkeyValue.put("sourceId", fromId);
        pathkeyValue.put("destinationId", toId);
        // The {sourceId} and {destinationId} placeholders are filled from pathkeyValue, so the map
        // keys must match the template names exactly.
        RequestPOJO request = new RequestPOJO.Builder(HTTPRequestMethod.GET, RBUrlProvider.INSTANCE.getUrl("cApiUrl")+"islongroute/{sourceId}/{destinationId}")
                .addResponseTypeInstance(RouteTypeResponse.class)
                .addPathkeyValue(pathkeyValue)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();

        Single<RouteTypeResponse> responseSingle = RbNetworkRxAdapter.getResponseAsSingle(request);

        responseSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<RouteTypeResponse>() {
                    @Override
                    public void onCallSuccess(RouteTypeResponse data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        callback.onError(networkErrorType);
                    }

                    @Override
                    public void onNoInternet() {
                        callback.onNoInternet();
                    }
                });
    }
    public void getRtcOffers(String oid, final NetworkCallBack<RtcOfferResponse> callback) {

        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("oid", oid);

        // The offer id is the only input and is sent as the oid query parameter.
        RequestPOJO request = new RequestPOJO.Builder(HTTPRequestMethod.GET,"OfferAPI/v1/GetRTCOffers")
                .addResponseTypeInstance(RtcOfferResponse.class)
                .addQueryParams(queryParams)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();

        Single<RtcOfferResponse> responseSingle = RbNetworkRxAdapter.getResponseAsSingle(request);

        // Like the other untracked calls, this one completes regardless of cancelAllOngoingCalls.
        responseSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<RtcOfferResponse>() {
                    @Override
                    public void onCallSuccess(RtcOfferResponse data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        callback.onError(networkErrorType);
                    }

                    @Override
                    public void onNoInternet() {
                        callback.onNoInternet();
                    }
                });
    }

    public void getSearchResponse(SearchRequestUrlParams searchRequestUrlParams,
                                  boolean showLoader, String serviceBucketType, SearchRequest.Filters filters,
                                  final NetworkCallBack<SearchResponse> callback,boolean caching, boolean shouldVersionQuery, String uuid) {

        // Unlike getInterstitialAndOverlay, this method always sends version "2" and the bucket
        // type.
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("version", "2");
        headers.put("buckettype", serviceBucketType);
        // The UuidAtSRP header is sent only when a uuid is supplied.
        if(uuid != null) headers.put("UuidAtSRP", uuid);
        // The caching and shouldVersionQuery flags are passed to searchRequestUrlParams to build
        // the URL, and the filters object is posted as the request body.
        RequestPOJO request = new RequestPOJO.Builder(HTTPRequestMethod.POST, searchRequestUrlParams.getSearchRequestUrl(caching, shouldVersionQuery))
                .addRequestBody(filters)
                .addHeaders(headers)
                .addResponseTypeInstance(SearchResponse.class)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();

        Single<SearchResponse> responseSingle = RbNetworkRxAdapter.getResponseAsSingle(request);
        // The subscription is kept in searchObserver so a later cancelAllOngoingCalls can dispose
        // it.
        searchObserver = responseSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<SearchResponse>() {
                    @Override
                    public void onCallSuccess(SearchResponse data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        callback.onError(networkErrorType);
                    }

                    @Override
                    public void onNoInternet() {
                        callback.onNoInternet();
                    }
                });
    }



    /**
     * GET to Wallet/v1/Balance with an empty query map. The parsed WalletModel or the error case
     * is handed to the callback.
     */
    public void getWalletBalanceData( final NetworkCallBack<WalletModel> callback) {
        HashMap<String, Object> queryParams = new HashMap<>();
        RequestPOJO request = new RequestPOJO.Builder(HTTPRequestMethod.GET,"Wallet/v1/Balance")
                .addResponseTypeInstance(WalletModel.class)
                .addQueryParams(queryParams)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();
        Single<WalletModel> responseSingle = RbNetworkRxAdapter.getResponseAsSingle(request);
        responseSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<WalletModel>() {
                    @Override
                    public void onCallSuccess(WalletModel data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        callback.onError(networkErrorType);
                    }

                    @Override
                    public void onNoInternet() {
                        callback.onNoInternet();
                    }
                });
    }
    /**
     * The caller supplies the full URL, and requestBody is posted as is.
     */
    public void postPre_registration_Route(final String url, NotifyMeRegisterRequestBody requestBody, final NetworkCallBack<NotifyMeRegisterResponseBody> callback) {

        RequestPOJO request = new RequestPOJO.Builder(HTTPRequestMethod.POST, url)
                .addRequestBody(requestBody)
                .addResponseTypeInstance(NotifyMeRegisterResponseBody.class)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();

        Single<NotifyMeRegisterResponseBody> responseSingle = RbNetworkRxAdapter.getResponseAsSingle(request);

        // Stored in preRegistrationObserver so the request can be cancelled with
        // cancelAllOngoingCalls.
        preRegistrationObserver =  responseSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<NotifyMeRegisterResponseBody>() {
                    @Override
                    public void onCallSuccess(NotifyMeRegisterResponseBody data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        callback.onError(networkErrorType);
                    }

                    @Override
                    public void onNoInternet() {
                            // The no-internet case is forwarded separately from other network
                            // errors, matching every other method here.
                            callback.onNoInternet();
                    }
                });
    }

    /**
     * Fire-and-forget POST of the usage data to a fixed URL. The response type is Void and every
     * callback is empty, so nothing reaches the caller.
     */
    public void sendLogsToCassandra(CassandraData cassandraData) {

        String baseUrl = "http://usage-tracking.example/api/v1/AppActivity/AppUsage/";
        RequestPOJO request = new RequestPOJO.Builder(HTTPRequestMethod.POST,baseUrl )
                .addResponseTypeInstance(Void.class)
                .addRequestBody(cassandraData)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();
        Single<Void> responseSingle = RbNetworkRxAdapter.getResponseAsSingle(request);
        responseSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<Void>() {
                    // Success, error and no-internet outcomes are all ignored on purpose; this
                    // call has no callback to notify.
                    @Override
                    public void onCallSuccess(Void val) {


                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                    }

                    @Override
                    public void onNoInternet() {
                    }
                });
    }
    /**
     * GET to a URL supplied by the caller. The body is parsed only as Object because it is never
     * read.
     */
    public void sendLogsToSponsorTracking(String url) {

        RequestPOJO.Builder builder = new RequestPOJO.Builder(HTTPRequestMethod.GET, url)
                .addResponseTypeInstance(Object.class);

        // The primary passenger may be null, for example before any user data is stored. The
        // userId header is added only when both the passenger and its id hash are non-null.
        RBLoginResponse primaryPassengerData = Model.getPrimaryPassengerData();

        HashMap<String, Object> headerData = new HashMap<>();
        // These headers are sent on every sponsor-tracking call, alongside the device and app
        // details below.
        headerData.put("authorization", "YOUR_AUTHORIZATION_TOKEN");
        headerData.put("platform", "android");

        headerData.put("org", "REDBUS");
        headerData.put("osVersion", Utils.getDeviceOsVersion());
        headerData.put("appVersion", App.getVersionNumber());
        headerData.put("deviceId", SharedPreferenceManager.getLastMriClientID() );

        if (primaryPassengerData != null && primaryPassengerData.getUserIdHash() != null)
            headerData.put("userId", primaryPassengerData.getUserIdHash());

        // The header map is attached before the shared interceptor is added, then the request is
        // built.
        RequestPOJO request = builder.addHeaders(headerData)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();


        Single<Object> responseSingle = RbNetworkRxAdapter.getResponseAsSingle(request);

        // Every outcome is dropped, so a failed tracking hit is neither retried nor reported.
        responseSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<Object>() {
                    @Override
                    public void onCallSuccess(Object data) {
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                    }

                    @Override
                    public void onNoInternet() {
                    }
                });

    }

}
