/*
 * Declares the Retrofit request for a refund status: a GET to the relative path GetRefundStatus
 * with tin sent as a query parameter, so tin ABC123 becomes GetRefundStatus?tin=ABC123 against the
 * client's base URL. The result is wrapped in Response, so the caller receives the HTTP status
 * along with the body.
 */
package in.redbus.android.hotel.cancellation;

import in.redbus.android.data.objects.hotel_cancellation.HotelRefundStatus;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HotelRefundStatusService {

    @GET("GetRefundStatus")
    Single<Response<HotelRefundStatus>> getRefundStatus(@Query("tin") String tin);
}
