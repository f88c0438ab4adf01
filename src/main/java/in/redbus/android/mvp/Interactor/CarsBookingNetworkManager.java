/*
 * Fetches car booking confirmation details for a booking key and reports the outcome to the
 * CarsCallback given at construction. fetchBookingConfirm injects the API service into this object
 * and builds an Authorization header. It then subscribes to the request on the IO scheduler, with
 * results delivered on the Android main thread. The observer casts a successful value to
 * BookingConfirm and forwards it, and sends network failures and lack of connectivity to the
 * matching callback methods. The resulting Disposable is kept so that cancel can stop a pending
 * request.
 */
package in.redbus.android.mvp.Interactor;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.cars_booking_confirm.BookingConfirm;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.network.CarBookingApiService;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@EvdezoInclude
public class CarsBookingNetworkManager {


    private CarsCallback callback;
    @Inject
    CarBookingApiService carBookingApiService;
    /**
     * Holds only the latest request, so a second fetch overwrites it and cancel then disposes only
     * the newer one.
     */
    private Disposable subscription;

    public CarsBookingNetworkManager(CarsCallback callback) {
        this.callback = callback;
    }

    public void fetchBookingConfirm(String bookingKey) {
        // Fills carBookingApiService
        App.getAppComponent().inject(this);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", Utils.getAuthHeadersForCars());
        // subscribeWith returns the same observer instance it was given, and that instance is
        // stored here for cancel.
        subscription = (Disposable) carBookingApiService.getCarBookingDetails(header, bookingKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver() {

                    @Override
                    public void onCallSuccess(Object value) {
                        // The cast assumes the service emits a BookingConfirm; any other type
                        // throws ClassCastException on the main thread.
                        BookingConfirm bookingConfirm = (BookingConfirm) value;
                        L.d("CarsBookingNetworkManager Success");
                        if (callback != null)
                            callback.onSuccess(bookingConfirm);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {
                        callback.onError();
                    }

                    @Override
                    public void onNoInternet() {
                        callback.onNoInternet2();
                    }

                });
    }



    public interface CarsCallback {
        void onSuccess(BookingConfirm responseModel);
        void onError();
        void onNoInternet2();
    }

    /**
     * Disposing stops any further callback delivery; the call is skipped when no fetch has started
     * or the subscription is already disposed.
     */
    public void cancel() {
        if (null != subscription && !subscription.isDisposed())
            subscription.dispose();
    }
}
