// Stand-in for the Amazon Pay (Pay with Amazon in-app) SDK, a vendor AAR no registry serves.
// There is no Amazon Pay here: every payment attempt ends in onMobileSDKError, so no payment is
// ever made.
package com.amazon.pwain.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayWithAmazon {
    private static final String NOT_AVAILABLE = "Amazon Pay is not available";

    public static void processPayment(PWAINMerchantBackend merchantBackend, Activity activity, PWAINCallback callback,
                                      Object responseProcessor, Intent intent) {
        callback.onMobileSDKError(NOT_AVAILABLE);
    }

    public static void resumeSignAndProcessPayment(Bundle data, PWAINCallback callback, Activity activity,
                                                   PWAINMerchantBackend merchantBackend, Object responseProcessor,
                                                   Intent intent) {
        callback.onMobileSDKError(NOT_AVAILABLE);
    }
}
