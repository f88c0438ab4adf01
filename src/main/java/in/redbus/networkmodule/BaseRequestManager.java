package in.redbus.networkmodule;

/**
 * A request not sent yet, with the listener that gets its outcome; sent by
 * {@link HttpRequestFactory#executeRequest(BaseRequestManager)} or
 * {@link HttpRequestFactory#request(RequestPOJO, OnResponseListener)}.
 */
public class BaseRequestManager<T> {

    public final RequestPOJO<T> requestPOJO;

    public final OnResponseListener<T> listener;

    public BaseRequestManager(RequestPOJO<T> requestPOJO, OnResponseListener<T> listener) {
        this.requestPOJO = requestPOJO;
        this.listener = listener;
    }
}
