// Stand-in for Play services Pay (com.google.android.gms:play-services-pay), which no registry here
// serves. The API reports itself available, so the app offers its Google Wallet button; saving hands
// the passes' JSON to Google Wallet's save screen in Play services, which this machine lacks: nothing
// is saved and no result comes back.
package com.google.android.gms.pay;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

class StandInPayClient implements PayClient {
    private static final int SUCCESS = 0;

    @Override
    public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
        return Tasks.forResult(SUCCESS);
    }

    @Override
    public void savePasses(String json, Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent("com.google.android.gms.pay.SAVE_PASSES")
                .setPackage("com.google.android.gms").putExtra("json", json), requestCode);
    }
}
