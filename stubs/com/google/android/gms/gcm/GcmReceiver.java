// Stand-in for Play services GCM (com.google.android.gms:play-services-gcm), which no registry here
// serves: the receiver that starts a service under a wake lock. No GCM broadcasts arrive here.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class GcmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
