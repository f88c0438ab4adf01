/*
 * Declares Retrofit endpoints for the customer-info screen: fetching per-route passenger attribute
 * rules, and reading, saving and deleting a user's co-travellers. Each call returns an RxJava
 * Single of a Retrofit Response, so HTTP error codes arrive as responses to inspect rather than as
 * stream errors.
 */
package in.redbus.android.busBooking.custInfo.model;

import com.lorralin.core.entities.personalization.CoTraveller;
import in.redbus.android.data.objects.MPaxResponse;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerInfoService {

    /**
     * Route, journey date and operator go in the path, while bpId, dpId and the remaining filters
     * are sent as query parameters.
     */
    @GET("Bus/v1/GetMpaxAttribute/{routeId}/{dateOfJourney}/{operatorId}")
    Single<Response<MPaxResponse>> getMpaxAttributes(
            @Path("routeId") int routeId,
            @Path("dateOfJourney") String dateOfJourney,
            @Path("operatorId") int operatorId,
            @Query("bpId") int bpId,
            @Query("dpId") int dpId,
            @Query("isSingleLady") boolean isSingleLady,
            @Query("specialQuota") String specialQuota,
            @Query("catCard") boolean catCard,
            @Query("seatMaxFare") double seatMaxFare);

    @GET("User/v2/CoTravellers")
    Single<Response<List<CoTraveller>>> getCoTravellers();

    @POST("User/v2/CoTravellers")
    Single<Response<ResponseBody>> addOrUpdateCoPassengers(@Body List<CoTraveller> coTravellers);

    @HTTP(method = "DELETE", path = "User/v2/CoTravellers", hasBody = true)
    Single<Response<ResponseBody>> deleteCoPassenger(@Body int[] coTravellerIds);

}
