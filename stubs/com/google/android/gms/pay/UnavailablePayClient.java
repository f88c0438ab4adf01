// Stand-in for Play services Pay (com.google.android.gms:play-services-pay), which no registry here
// serves. There is no Google Wallet here: the API reports itself unavailable and saves nothing.
package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

class UnavailablePayClient implements PayClient {
    private static final int NOT_ELIGIBLE = 2;

    @Override
    public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
        return Tasks.forResult(NOT_ELIGIBLE);
    }

    @Override
    public void savePasses(String json, Activity activity, int requestCode) {
    }
}
