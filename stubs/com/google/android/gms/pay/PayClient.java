// Stand-in for Play services Pay (com.google.android.gms:play-services-pay), which no registry here
// serves: the Google Wallet client.
package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface PayClient {
    Task<Integer> getPayApiAvailabilityStatus(int requestType);

    void savePasses(String json, Activity activity, int requestCode);
}
