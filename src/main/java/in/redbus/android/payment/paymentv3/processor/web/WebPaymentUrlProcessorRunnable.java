/*
 * Runnable that hands a stored Kotlin Function1 to one of two static failure dispatchers on
 * WebPaymentUrlProcessor. Index 0 runs dispatchPaymentFailedDeferred, and any other index runs
 * dispatchPaymentFailed. The thread it runs on is set by whatever schedules it.
 */
package in.redbus.android.payment.paymentv3.processor.web;

import kotlin.jvm.functions.Function1;

/**
 * Runnable implementations for WebPaymentUrlProcessor.
 */

public final class WebPaymentUrlProcessorRunnable implements Runnable {
    public final Function1 callback;
    public final int index;

    public WebPaymentUrlProcessorRunnable(Function1 callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                WebPaymentUrlProcessor.dispatchPaymentFailedDeferred(callback);
                break;
            default:
                WebPaymentUrlProcessor.dispatchPaymentFailed(callback);
                break;
        }
    }
}
