/*
 * Initializes the TargetActClient singleton on the IntentService worker thread, passing this
 * service as context. It then polls isInitDone every 100 ms for at most ten checks, about one
 * second, before returning. A missing company id or an interrupted sleep is only logged.
 */
package com.nordalia.targetact.client;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class RegistrationIntentService extends IntentService {

    private static final String LOGTAG = "NordaliaClient";
    public RegistrationIntentService() {
        super(LOGTAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            TargetActClient gClient = TargetActClient.getInstance();

            gClient.initialize(this);
            // Wait up to 10 x 100 ms for the client to finish initializing
            for(int i = 0; i < 10; i++) {
                if(gClient.isInitDone())
                    break;
                Thread.sleep(100);
            }
        } catch(CompanyIdNotInManifestException e) {
            Log.e(LOGTAG, "No company id");
        } catch(InterruptedException e) {
            Log.e(LOGTAG, "No company id");
        }
    }
}
