/*
 * Retrofit interface whose methods each return an RxJava Single that makes the HTTP call when
 * subscribed and emits one parsed body or an error.
 */
package in.redbus.android.network;

import in.redbus.android.data.objects.mytrips.ticketDetails.DroppingPointAlarmRequestData;
import in.redbus.android.data.objects.mytrips.ticketDetails.DroppingPointAlarmResponse;
import in.redbus.android.data.objects.seat.ZeroCancellationData;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Small bus API calls: the dropping point alarm of a ticket and configuration entries by key.
 */
public interface NetworkPackageApiService {

    /**
     * The tin fills the path segment, and requestData is serialized by the Retrofit converter as
     * the request body.
     */
    @POST("Bus/v1/DroppingPointAlarm/{tin}")
    Single<DroppingPointAlarmResponse> updateDroppingPointAlarm(@Path("tin") String tin, @Body DroppingPointAlarmRequestData requestData);

    /**
     * Whatever key is asked for, the reply is parsed as ZeroCancellationData.
     */
    @GET("Config/v1/GetConfigByKey")
    Single<ZeroCancellationData> getConfigByKey(@Query("key") String key);
}
