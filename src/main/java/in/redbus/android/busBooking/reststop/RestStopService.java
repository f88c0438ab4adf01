/*
 * Retrofit endpoints that fetch rest stop details by route and journey date, and that post
 * location data. Each call returns an RxJava Single wrapping the HTTP Response, so non-2xx status
 * codes arrive as responses rather than errors.
 */
package in.redbus.android.busBooking.reststop;

import in.redbus.android.data.objects.places.PlacesRequestResponse;
import in.redbus.android.data.objects.reststops.RestStopDetailsResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RestStopService {

    @GET("CustomerFeedback/v1/RestStop/Display")
    Single<Response<RestStopDetailsResponse>> getRestStopDetails(@Query("routeId") int routeId,
                                                                 @Query("dos") String dateofjourney);
    @POST("rides/maps/api/data")
    Single<Response<Object>> sendLocationDetails(@Body PlacesRequestResponse requestParams);
}
