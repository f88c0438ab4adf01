/*
 * Declares four Retrofit calls: bus details, RouteBpDp data, a cancellation policy and an
 * itinerary. Each returns a Single of the raw Response, so an HTTP error status still arrives as a
 * success emission with a null body. Only transport or conversion failures reach onError, so
 * callers must check isSuccessful before reading body().
 */
package in.redbus.android.busBooking.search.packages.repository.remote;

import com.lorralin.core.entities.common.RouteBpDpResponse;
import com.lorralin.core.entities.seat.CancelPolicyV2;

import in.redbus.android.busBooking.search.packages.repository.model.BusDetail;
import in.redbus.android.busBooking.search.packages.repository.model.ItineraryResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PackageService {

    @GET("Bus/v3/Details/{Source}/{Destination}/{routeId}/{DOJ}")
    Single<Response<BusDetail>> getBusDetails(@Path("Source") int src, @Path("Destination") int dest, @Path("routeId") long routeId, @Path("DOJ") String dateOfJourney);

    /**
     * Path values bind by name, not by position: getBpDpDetails(1, 2, 3, d) requests
     * Bus/v3/RouteBpDp/1/2/d/3, with routeId last in the URL although it comes third in the
     * parameters.
     */
    @GET("Bus/v3/RouteBpDp/{Source}/{Destination}/{DOJ}/{routeId}")
    Single<Response<RouteBpDpResponse>> getBpDpDetails(@Path("Source") int src, @Path("Destination") int dest, @Path("routeId") long routeId, @Path("DOJ") String dateOfJourney);

    /**
     * The raw Map is written as the request body by whichever converter the Retrofit instance
     * uses; its keys and values are not typed here.
     */
    @POST("Bus/v3/Cancelpolicy")
    Single<Response<CancelPolicyV2>> getCancellationPolicyData(@Body Map map);

    @GET("package-service/itinerary/{itineraryId}")
    Single<Response<ItineraryResponse>> getItineraryDetails(@Path("itineraryId") int itineraryId);
}
