/*
 * Fetches the bus search filter response for a source over HTTP and keeps the last successful
 * result in memory. getFiltersResponse first cancels any pending call and clears the cached
 * response. It then builds a GET request and subscribes on an IO thread, with results delivered on
 * the Android main thread. The observer stores the response on success, clears it on a network
 * error or no internet, and then forwards the outcome to the caller's callback. getFilterResponse
 * therefore returns null until a call succeeds and while a newer call is still pending.
 */
package in.redbus.android.data.objects.searchv3model;

import in.redbus.android.analytics.EventParams;


import com.lorralin.core.entities.srp.searchV3.FilterResponse;
import com.lorralin.core.utils.AppUrlUtil;

import in.redbus.android.App;
import in.redbus.android.busBooking.searchv3.model.network.FiltersNetworkService;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.login.network.RbNetworkRxAdapter;
import in.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor;
import in.redbus.networkmodule.HTTPRequestMethod;
import in.redbus.networkmodule.RequestPOJO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class FiltersNetworkModel {

    /**
     * Last successful response; reset to null at the start of every request and on either failure
     * path.
     */
    private FilterResponse filterResponse = null;
    /**
     * Subscription of the most recent request, replaced on each call; kept so a later request or
     * cancelFiltersCall can dispose it.
     */
    private RBNetworkCallSingleObserver<FilterResponse> filterApiCall;

    public FiltersNetworkModel(FiltersNetworkService filtersNetworkService) {}


    public void cancelFiltersCall() {
        if (filterApiCall != null && !filterApiCall.isDisposed()) {
            filterApiCall.dispose();
        }
    }

    public FilterResponse getFilterResponse() {
        return filterResponse;
    }

    public void getFiltersResponse(String source, String busType, String bucketType, NetworkCallBack<FilterResponse> networkCallBack) {

        // Disposing the previous call first stops a slower older response from landing after this
        // one starts, which would overwrite filterResponse and fire the old callback.
        cancelFiltersCall();
        filterResponse = null;

        HashMap<String, String> queryParams = EventParams.of("bT", busType);
        // Round-trip selection adds returnSearch=1; otherwise the only query parameter is bT.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
            queryParams.put("returnSearch", "1");
        }

        HashMap<String, Object> headers = new HashMap<>();
        headers.put("applyResponseCacheTime", 60);
        // The buckettype header is only sent when bucketType is non-null.
        if (bucketType != null)
            headers.put("buckettype", bucketType);

        // The path is the base URL plus "Bus/v3/" plus source, so a source of "123" requests
        // <base>Bus/v3/123.
        RequestPOJO<FilterResponse> requestPOJO = new RequestPOJO.Builder<FilterResponse>(HTTPRequestMethod.GET, AppUrlUtil.INSTANCE.getBaseUrl() + "Bus/v3/" + source)
                .addHeaders(headers)
                .addResponseTypeInstance(FilterResponse.class)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .addQueryParams(queryParams).build();

        // subscribeWith returns the observer it was given, which is why the cast back to
        // RBNetworkCallSingleObserver holds.
        filterApiCall = (RBNetworkCallSingleObserver<FilterResponse>) RbNetworkRxAdapter.getResponseAsSingle(requestPOJO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<FilterResponse>() {
                    @Override
                    public void onCallSuccess(FilterResponse filterResponse) {
                        // The qualified name is needed because the parameter shadows the outer
                        // field.
                        FiltersNetworkModel.this.filterResponse = filterResponse;
                        networkCallBack.onSuccess(filterResponse);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorMsg) {
                        FiltersNetworkModel.this.filterResponse = null;
                        networkCallBack.onError(errorMsg);
                    }

                    @Override
                    public void onNoInternet() {
                        FiltersNetworkModel.this.filterResponse = null;
                        networkCallBack.onNoInternet();
                    }
                });
    }

}
