/*
 * Retrofit declarations for three requests, each returning a Single of the full Response so
 * callers can read the HTTP status as well as the body. The reviews call has no fixed path; its
 * relative URL comes from @Url.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import com.lorralin.core.entities.seat.CancelPolicyV2;

import in.redbus.android.data.objects.capi_mmr.mmrforroute.MMRForRoute;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SeatLayoutBottomSheetService {
    @GET("Config/v1/RBGTerms")
    Single<Response<List<String>>> getRbGuaranteeNotes(@QueryMap Map<String, String> map);

    @POST("Bus/v3/Cancelpolicy")
    Single<Response<CancelPolicyV2>> getCancellationPolicyData(@Body Map map);

    @GET
    Single<Response<MMRForRoute>> getReviewsForFollowingRoute(@Url String url);
}
