package in.redbus.android.sms;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import in.redbus.android.App;
import in.redbus.android.data.objects.sms.BulkSMSRequest;
import in.redbus.android.util.L;

import javax.inject.Inject;

/**
 * Sends one batch of refer-and-earn SMS built by BuildBulkSMSReqIntentService.
 */
public class BulkSMSSendIntentService extends JobIntentService {

    @Inject
    BulkSMSNetworkManager networkManager;

    public static void enqueueWork(Context context, Intent intent) {
        // JobIntentService expects the same job ID for every enqueue of this class.
        enqueueWork(context, BulkSMSSendIntentService.class, 1005, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.getAppComponent().inject(this);
    }

    /**
     * Runs on the service's worker thread, so the call is made there and waited for.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        BulkSMSRequest request = (BulkSMSRequest) intent.getSerializableExtra(BuildBulkSMSReqIntentService.KEY_SMS_REQUEST);
        if (request == null) {
            return;
        }
        try {
            networkManager.sendBulkSMS(request).blockingGet();
        } catch (Exception e) {
            L.e(e);
        }
    }
}
