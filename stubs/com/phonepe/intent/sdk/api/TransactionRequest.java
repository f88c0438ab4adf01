// Stand-in for the PhonePe intent SDK (phonepe.intentsdk.android.release:IntentSDK), which no registry here serves: a signed transaction request.
package com.phonepe.intent.sdk.api;

import java.util.HashMap;

public class TransactionRequest {
    private final HashMap<String, String> headers;
    private final String data;
    private final String checksum;
    private final String url;

    TransactionRequest(HashMap<String, String> headers, String data, String checksum, String url) {
        this.headers = headers;
        this.data = data;
        this.checksum = checksum;
        this.url = url;
    }
}
