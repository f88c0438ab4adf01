package in.redbus.android.myBookings.busBooking;

import in.redbus.android.data.objects.yourbus.PersonalizedTrackModel;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Deprecated
public interface LiveTrackingInfoFetcherInterface {
    @Headers({"Username:API_USERNAME", "Password:API_PASSWORD", "Content-Type:application/json"})
    @POST("ci/redbus24_api/LiveBusLocation")
    Single<Response<PersonalizedTrackModel>> getPersonalizedLiveTrackingInfo(@Body LiveTrackingRequestModel requestModel);
}
