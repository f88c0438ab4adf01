package in.redbus.android.payment.common;

/**
 * Told by the payment instruments view (setErrorListener) when loading the instruments fails.
 */
public interface ErrorCallBack {
    void onError();
}
