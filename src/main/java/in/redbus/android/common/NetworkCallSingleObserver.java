package in.redbus.android.common;

import in.redbus.android.error.NetworkErrorType;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Single observer for network calls: the result goes to onCallSuccess, no internet to onNoInternet,
 * and any other failure to onNetworkError with its kind, status and error body.
 */
public abstract class NetworkCallSingleObserver<T> extends DisposableSingleObserver<T> {

    public abstract void onCallSuccess(T response);

    public abstract void onNetworkError(NetworkErrorType networkErrorType);

    public abstract void onNoInternet();

    @Override
    public void onSuccess(T response) {
        onCallSuccess(response);
    }

    @Override
    public void onError(Throwable throwable) {
        if (NetworkErrorMapper.isNoInternet(throwable)) {
            onNoInternet();
        } else {
            onNetworkError(NetworkErrorMapper.toNetworkErrorType(throwable));
        }
    }
}
