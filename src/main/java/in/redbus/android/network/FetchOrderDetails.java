/*
 * Fetches the details of one order id and reports the outcome to a callback, tagging each result
 * with the list position passed to getData. The constructor injects
 * bookingOrderDetailsNetworkManager through the app component with a deeplink submodule, and this
 * must finish before getData runs. getData keeps the subscription in disposable so that
 * cancelRequest can stop it.
 */
package in.redbus.android.network;

import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.busBooking.otbBooking.di.OTBSummaryDeeplinkSubModule;
import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FetchOrderDetails {

    public final String orderId;
    public final boolean isOtb;
    public final FetchOrderDetailsCallback callback;
    public Disposable disposable;

    @Inject
    BookingOrderDetailsNetworkManager bookingOrderDetailsNetworkManager;

    public FetchOrderDetails(String orderId, FetchOrderDetailsCallback callback, boolean isOtb) {
        this.orderId = orderId;
        this.isOtb = isOtb;
        this.callback = callback;
        App.getAppComponent().plus(new OTBSummaryDeeplinkSubModule()).inject(this);
    }

    /**
     * Disposes only the latest subscription; a subscription that is already disposed, or that
     * never started, is left alone.
     */
    public void cancelRequest() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    public interface FetchOrderDetailsCallback {
        void orderDetailsResponse(int position, OrderDetails orderDetails);

        void orderDetailsErrorObject(int requestCode, Object result);

        void orderDetailsError(int requestCode, int statusCode);

        void onNoNetwork(int position);
    }

    public void getData(int position) {

        // Each call replaces disposable, so after two calls cancelRequest can stop only the
        // second. An empty string is passed as the third argument.
        disposable = bookingOrderDetailsNetworkManager.getBookingOrderDetails(orderId, isOtb, "")
                .subscribeWith(new NetworkCallSingleObserver<OrderDetails>() {
                    @Override
                    public void onCallSuccess(OrderDetails response) {
                        try {
                            // An exception thrown by the callback's success handler is logged and
                            // swallowed; the error and no-internet handlers have no such guard.
                            callback.orderDetailsResponse(position, response);
                        } catch (Exception exception) {
                            L.e(exception);
                        }
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        // The row position is passed as the first argument of orderDetailsError,
                        // which the interface names requestCode.
                        callback.orderDetailsError(position, networkErrorType.getStatusErrorCode());
                    }

                    @Override
                    public void onNoInternet() {
                        callback.onNoNetwork(position);
                    }
                });
    }


}
