/*
 * Posts a search request's filters to the given URL and passes the parsed FilterApiCallResult, a
 * network error or a no-internet signal to a NetworkCallBack. The one static method builds a POST
 * RequestPOJO with a header interceptor and wraps it as an RxJava Single through
 * RbNetworkRxAdapter. The request runs on the io scheduler and results are delivered on the
 * Android main thread. A 2000 ms timeout is also applied, with its timer on the main thread.
 */
package in.redbus.android.busBooking.searchv3.model;

import com.lorralin.core.entities.srp.searchV3.SearchRequest;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.data.objects.searchv3model.FilterApiCallResult;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.login.network.RbNetworkRxAdapter;
import in.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor;
import in.redbus.networkmodule.HTTPRequestMethod;
import in.redbus.networkmodule.RequestPOJO;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BusSrpFilterNetworkModel {

    public static void getFilterStatus(String url, SearchRequest searchRequest, NetworkCallBack<FilterApiCallResult> callBack){
        Single<FilterApiCallResult> rxNetworkCall = RbNetworkRxAdapter
                .getResponseAsSingle(new RequestPOJO.Builder<FilterApiCallResult>(HTTPRequestMethod.POST, url)
                        .addResponseTypeInstance(FilterApiCallResult.class)
                        .addRequestBody(searchRequest.getFilters())
                        .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                        .build());
        // The Disposable returned by subscribeWith is not kept, so this request cannot be
        // cancelled from here.
        rxNetworkCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(2000l, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<FilterApiCallResult>() {
                    @Override
                    public void onCallSuccess(FilterApiCallResult responsePOJO) {
                        callBack.onSuccess(responsePOJO);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        callBack.onError(networkErrorType);
                    }

                    @Override
                    public void onNoInternet() {
                        callBack.onNoInternet();

                    }
                });
    }

}
