// Stand-in for the Amazon Pay (Pay with Amazon in-app) SDK, a vendor AAR no registry serves: the merchant's signing and verification endpoints.
package com.amazon.pwain.sdk;

import android.net.Uri;

import java.util.Map;

public class PWAINMerchantBackend {
    private final Uri signingUrl;
    private final Map<String, String> params;
    private final Uri verificationUrl;
    private final RequestMethod requestMethod;

    public PWAINMerchantBackend(Uri signingUrl, Map<String, String> params, Uri verificationUrl, RequestMethod requestMethod) {
        this.signingUrl = signingUrl;
        this.params = params;
        this.verificationUrl = verificationUrl;
        this.requestMethod = requestMethod;
    }

    public enum RequestMethod {
        GET, POST
    }
}
