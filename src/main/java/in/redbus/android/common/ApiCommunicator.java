package in.redbus.android.common;

import in.redbus.android.error.NetworkErrorType;

/**
 * Outcome of an API call made for a screen: the parsed response, a network error, or no internet.
 */
public interface ApiCommunicator<T> {

    void onSuccess(T response);

    void onError(NetworkErrorType networkErrorType);

    void onInternetFailure();
}
