/*
 * Wraps the Retrofit service so that each call's result is delivered on the Android main thread.
 * Callers subscribe to the returned Single, and the network call runs only when they do.
 */
package in.redbus.android.busBooking.otbBooking.network;

import com.lorralin.core.entities.orderdetails.OrderDetails;

import in.redbus.android.data.objects.otb_booking.OTBSeatResponse;
import in.redbus.android.data.objects.otb_booking.OTBSeatSelectionRequest;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.annotation.Nonnull;

import retrofit2.Response;

public class BookingOrderDetailsNetworkManager {

    /**
     * The Retrofit service that every call here delegates to. It is set once in the constructor.
     */
    public final BookingOrderDetailsApiSummaryService apiService;


    public BookingOrderDetailsNetworkManager(BookingOrderDetailsApiSummaryService apiSummaryService) {
        this.apiService = apiSummaryService;
    }

    public Single<Response<OrderDetails>> getBookingOrderDetails(@Nonnull String orderId, boolean isAddon,
                                                                 String onwardItemuuId) {
        // observeOn only moves the success and error callbacks to the main thread, so UI code in
        // the observer can touch views. The thread the request runs on is not set here; it depends
        // on how the service was built.
        return apiService.getBookingOrderDetails(orderId, isAddon, onwardItemuuId)
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Uses the same pattern as the order-details call: it delegates to the service and then
     * delivers the result on the main thread.
     */
    public Single<Response<OTBSeatResponse>> getSelectedSeatResponseFromFirebase(@Nonnull OTBSeatSelectionRequest params) {
        return apiService.getSelectedSeatResponseFromFirebase(params)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
