package in.redbus.networkmodule;

/**
 * Receives the outcome of a request made through {@link HttpRequestFactory}, on the main thread.
 */
public interface OnResponseListener<T> {
    void onNetworkResponse(BaseDTO<T> dto);
}
