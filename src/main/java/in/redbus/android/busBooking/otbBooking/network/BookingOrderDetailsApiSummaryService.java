/*
 * Retrofit contract for the booking-summary calls: a seat-selection POST and an order-details GET.
 * Each call returns a Single that wraps the raw Response, so callers can read the HTTP status and
 * error body as well as the parsed result.
 */
package in.redbus.android.busBooking.otbBooking.network;

import com.lorralin.core.entities.orderdetails.OrderDetails;

import in.redbus.android.data.objects.otb_booking.OTBSeatResponse;
import in.redbus.android.data.objects.otb_booking.OTBSeatSelectionRequest;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BookingOrderDetailsApiSummaryService {
    /**
     * Sends the request object as the JSON body of the seat-selection endpoint.
     */
    @POST("Bus/v1/SelectSeat")
    Single<Response<OTBSeatResponse>> getSelectedSeatResponseFromFirebase(@Body OTBSeatSelectionRequest requestParams);

    /**
     * orderId fills the path segment, and the two values after it become the IsAddon and
     * onwardItemuuId query parameters.
     */
    @GET("Order/v1/Details/{orderId}")
    Single<Response<OrderDetails>> getBookingOrderDetails(@Path("orderId") String orderId, @Query("IsAddon") boolean isAddon,
                                                               @Query("onwardItemuuId") String onwardItemuuId);
}
