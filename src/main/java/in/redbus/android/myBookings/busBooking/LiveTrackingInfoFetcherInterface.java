/*
 * Declares a Retrofit POST to the LiveBusLocation endpoint that sends a request model as JSON and
 * returns the raw HTTP response as an RxJava Single.
 */
package in.redbus.android.myBookings.busBooking;

import com.lorralin.core.entities.velrenia.LiveTrackingPoko;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Deprecated
public interface LiveTrackingInfoFetcherInterface {
    /**
     * Every call sends these fixed header values along with the JSON content type.
     */
    @Headers({"Username:API_USERNAME", "Password:API_PASSWORD", "Content-Type:application/json"})
    @POST("ci/redbus24_api/LiveBusLocation")
    Single<Response<LiveTrackingPoko>> getPersonalizedLiveTrackingInfo(@Body LiveTrackingRequestModel requestModel);
}
