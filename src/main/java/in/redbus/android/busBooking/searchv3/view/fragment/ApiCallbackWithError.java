package in.redbus.android.busBooking.searchv3.view.fragment;

import in.redbus.android.buspass.common.ApiCallback;

/**
 * A bus-pass ApiCallback whose two failure paths (a server error message, a network failure) both
 * arrive as one error carrying the message.
 */
public abstract class ApiCallbackWithError<T, E extends Error> implements ApiCallback<T> {

    public abstract void onFailure(E error);

    @SuppressWarnings("unchecked")
    @Override
    public void onError(String errorMessage) {
        onFailure((E) new Error(errorMessage));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNetworkError(String message) {
        onFailure((E) new Error(message));
    }
}
