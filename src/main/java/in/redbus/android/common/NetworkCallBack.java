package in.redbus.android.common;

import in.redbus.android.error.NetworkError;

/**
 * Outcome of a network call: the parsed response, an error, or no internet.
 */
public interface NetworkCallBack<T> {

    void onSuccess(T response);

    void onError(NetworkError networkError);

    void onNoInternet();
}
