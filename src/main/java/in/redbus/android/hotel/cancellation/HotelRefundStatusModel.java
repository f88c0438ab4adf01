/*
 * Fetches the refund status for the booking identified by tin and hands the outcome to a
 * NetworkCallBack. The Single built by HotelRefundStatusService is subscribed on the RxJava IO
 * scheduler and observed on the Android main thread, so the callback's onSuccess, onError and
 * onNoInternet all run on the UI thread. An anonymous NetworkCallSingleObserver turns each of its
 * three outcomes into the matching callback call.
 */
package in.redbus.android.hotel.cancellation;

import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.hotel_cancellation.HotelRefundStatus;
import in.redbus.android.error.NetworkErrorType;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@EvdezoInclude
public class HotelRefundStatusModel {

    private final HotelRefundStatusService service;

    public HotelRefundStatusModel(HotelRefundStatusService service) {
        this.service = service;
    }

    public void fetchRefundStatus(String tin, NetworkCallBack<HotelRefundStatus> callBack) {
        service.getRefundStatus(tin)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver() {
                    @Override
                    public void onCallSuccess(Object data) {
                        // The success data arrives typed as Object and is cast here; a value that
                        // is not a HotelRefundStatus would throw ClassCastException inside the
                        // observer rather than reach the callback.
                        deliverStatus((HotelRefundStatus) data);
                    }

                    public void deliverStatus(HotelRefundStatus data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {
                        callBack.onError(errorType);
                    }

                    @Override
                    public void onNoInternet() {
                        callBack.onNoInternet();
                    }
                });
    }
}
