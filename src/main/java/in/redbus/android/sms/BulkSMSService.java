package in.redbus.android.sms;

import in.redbus.android.data.objects.sms.BulkSMSRequest;
import in.redbus.android.data.objects.sms.BulkSMSResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Declares the Retrofit POST that sends a bulk SMS request as the body; its relative path is
 * resolved against the Retrofit base URL.
 */
public interface BulkSMSService  {
    @POST("Notification/v1/PushNotify")
    Single<Response<BulkSMSResponse>> sendBulkSMS(@Body BulkSMSRequest bulkSMSRequest);
}
