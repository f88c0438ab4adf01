// Stand-in for the Amazon Pay (Pay with Amazon in-app) SDK, a vendor AAR no registry serves: why a payment failed.
package com.amazon.pwain.sdk;

public class PWAINException extends Exception {
    public PWAINException(String message) {
        super(message);
    }
}
