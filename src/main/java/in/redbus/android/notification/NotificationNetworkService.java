/*
 * Retrofit declaration of the form-encoded POST that registers a device's push token for
 * notifications.
 */
package in.redbus.android.notification;

import in.redbus.android.notification.models.PigeonNotificationResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotificationNetworkService {

    /**
     * The absolute URL replaces whatever base URL the Retrofit instance was built with.
     */
    @POST("https://notify.example/notifier/subscribe/?flavour=android&app=busapp")
    @FormUrlEncoded
    Call<PigeonNotificationResponseModel> postNotificationSubscription(
            @Field("deviceId") String previousDeviceId,
            @Field("flavour") String flavour,
            @Field("pnToken") String pnToken,
            @Field("other") String other,
            @Field("hash") String hash
    );
}
