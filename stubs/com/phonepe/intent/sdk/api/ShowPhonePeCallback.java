// Stand-in for the PhonePe intent SDK (phonepe.intentsdk.android.release:IntentSDK), which no registry here serves: told whether to show PhonePe as a payment option.
package com.phonepe.intent.sdk.api;

public interface ShowPhonePeCallback {
    void onResponse(boolean show);
}
