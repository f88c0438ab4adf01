// Stand-in for the PhonePe intent SDK (phonepe.intentsdk.android.release:IntentSDK), which no registry here serves.
// There is no PhonePe app here: no UPI account is registered and no transaction can start, so no
// payment is ever made.
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

public class PhonePe {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void isUPIAccountRegistered(ShowPhonePeCallback callback) throws PhonePeInitException {
        checkInitialised();
        callback.onResponse(false);
    }

    public static Intent getTransactionIntent(TransactionRequest request) throws PhonePeInitException {
        checkInitialised();
        throw new PhonePeInitException("PhonePe app is not available");
    }

    private static void checkInitialised() throws PhonePeInitException {
        if (appContext == null) {
            throw new PhonePeInitException("PhonePe SDK is not initialised; call PhonePe.init first");
        }
    }
}
