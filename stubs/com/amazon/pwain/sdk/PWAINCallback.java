// Stand-in for the Amazon Pay (Pay with Amazon in-app) SDK, a vendor AAR no registry serves: the outcomes of a payment.
package com.amazon.pwain.sdk;

public interface PWAINCallback {
    void onPaymentSuccess(PWAINProcessPaymentResponse response);

    void onPaymentFailure(PWAINProcessPaymentResponse response, PWAINException exception);

    void onPaymentValidationFailure(PWAINProcessPaymentResponse response);

    void onMobileSDKError(String error);

    void onMerchantBackendError(String error);

    void onNetworkUnavailable();

    void onCancel();
}
