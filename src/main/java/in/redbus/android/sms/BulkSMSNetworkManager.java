/*
 * Sends a bulk SMS request through the injected BulkSMSService and returns the Retrofit Single,
 * with results delivered on the Android main thread.
 */
package in.redbus.android.sms;

import in.redbus.android.App;
import in.redbus.android.data.objects.sms.BulkSMSRequest;
import in.redbus.android.data.objects.sms.BulkSMSResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class BulkSMSNetworkManager {
    @Inject
    BulkSMSService bulkSMSService;
    public BulkSMSNetworkManager() {
        App.getAppComponent().inject(this);
    }

    public Single<Response<BulkSMSResponse>> sendBulkSMS(BulkSMSRequest request) {
        Single<Response<BulkSMSResponse>> response = bulkSMSService.sendBulkSMS(request);
        // No timeout is added here, unlike the session calls, so the call waits as long as the
        // underlying HTTP client allows.
        response = response.observeOn(AndroidSchedulers.mainThread());
        return response;
    }
}
