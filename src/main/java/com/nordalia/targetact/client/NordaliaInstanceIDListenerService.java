/*
 * Reacts to each Instance ID token refresh by starting RegistrationIntentService through an
 * explicit intent.
 */
package com.nordalia.targetact.client;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class NordaliaInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        // Refresh token and register
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
