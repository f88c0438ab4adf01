// Stand-in for the PhonePe intent SDK (phonepe.intentsdk.android.release:IntentSDK), which no registry here serves: builds a transaction request.
package com.phonepe.intent.sdk.api;

import java.util.HashMap;

public class TransactionRequestBuilder {
    private HashMap<String, String> headers = new HashMap<>();
    private String data;
    private String checksum;
    private String url;

    public TransactionRequestBuilder setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public TransactionRequestBuilder setData(String data) {
        this.data = data;
        return this;
    }

    public TransactionRequestBuilder setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public TransactionRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public TransactionRequest build() {
        return new TransactionRequest(headers, data, checksum, url);
    }
}
