package in.redbus.android.payment.common;

/**
 * Implemented by payment host activities; fragments cast their activity to this to start the
 * booking countdown once the order is created.
 */
public interface CountDownTimerListener {
    void startTimer();
}
