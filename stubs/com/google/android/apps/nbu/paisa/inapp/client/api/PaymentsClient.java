// Stand-in for the Google Pay in-app client (com.google.android.apps.nbu.paisa.inapp:client), which no registry here serves.
// There is no Google Pay app here: it is never ready to pay and no payment screen opens, so no
// payment is ever made.
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.NoSuchAlgorithmException;

public class PaymentsClient {
    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(Context context, String isReadyToPayRequestJson) throws NoSuchAlgorithmException {
        return Tasks.forResult(false);
    }

    public boolean isTezInstalled(Context context, int minVersion) {
        return false;
    }

    public void loadPaymentData(Activity activity, String paymentDataRequestJson, int requestCode) throws NoSuchAlgorithmException {
    }

    public void loadPaymentData(Fragment fragment, String paymentDataRequestJson, int requestCode) throws NoSuchAlgorithmException {
    }
}
