/*
 * Fetches a RouteBpDpResponse for a source and destination id through the given service and relays
 * success, error or no-internet to the caller's callback. The Retrofit call is kept in pendingCall
 * so that cancelRequest can cancel it.
 */
package in.redbus.android.busBooking.searchv3.model;

import com.lorralin.core.entities.common.RouteBpDpResponse;

import in.redbus.android.busBooking.searchv3.model.network.RoutesBpDpNetworkService;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.common.NetworkCallHandler;
import in.redbus.android.error.NetworkError;

import retrofit2.Call;

public class RoutesBpDpNetworkModel {
    public final RoutesBpDpNetworkService service;
    /**
     * Holds only the most recent call. A new request overwrites it, so an earlier call can no
     * longer be cancelled through this model.
     */
    public Call pendingCall;

    public RoutesBpDpNetworkModel(RoutesBpDpNetworkService service) {
        this.service = service;
    }

    public void cancelRequest() {
        // Does nothing before the first request, or when the call is already cancelled.
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
        }
    }

    /**
     * The caller's callback is a raw type, so the response reaches it untyped.
     */
    public void getRoutesBpDpResponse(String srcId, String dstId, final NetworkCallBack callBack) {
        pendingCall = service.getBpDpRotes(srcId, dstId);
        new NetworkCallHandler<RouteBpDpResponse>()
                .makeNetworkCall(pendingCall, new NetworkCallBack<RouteBpDpResponse>() {
                    @Override
                    public void onSuccess(RouteBpDpResponse routeBpDpResponse) {
                        callBack.onSuccess(routeBpDpResponse);
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        callBack.onError(networkError);
                    }

                    @Override
                    public void onNoInternet() {
                        callBack.onNoInternet();
                    }
                });
    }

}
