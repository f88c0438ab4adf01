// Stand-in for the PhonePe intent SDK (phonepe.intentsdk.android.release:IntentSDK), which no registry here serves: the SDK is not initialised or cannot be used.
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {
    public PhonePeInitException(String message) {
        super(message);
    }
}
