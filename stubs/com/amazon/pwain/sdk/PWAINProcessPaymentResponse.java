// Stand-in for the Amazon Pay (Pay with Amazon in-app) SDK, a vendor AAR no registry serves: the response of a payment.
package com.amazon.pwain.sdk;

public class PWAINProcessPaymentResponse {
    private final String sellerOrderId;
    private final String customInformation;
    private final String description;

    PWAINProcessPaymentResponse(String sellerOrderId, String customInformation, String description) {
        this.sellerOrderId = sellerOrderId;
        this.customInformation = customInformation;
        this.description = description;
    }

    public String getSellerOrderId() {
        return sellerOrderId;
    }

    public String getCustomInformation() {
        return customInformation;
    }

    public String getDescription() {
        return description;
    }
}
