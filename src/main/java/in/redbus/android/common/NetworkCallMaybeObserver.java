package in.redbus.android.common;

import in.redbus.android.error.NetworkErrorType;

import io.reactivex.observers.DisposableMaybeObserver;

/**
 * Maybe observer for network calls: a result goes to onCallSuccess, completion without one to
 * onComplete, no internet to onNoInternet, and any other failure to onNetworkError.
 */
public abstract class NetworkCallMaybeObserver<T> extends DisposableMaybeObserver<T> {

    public abstract void onCallSuccess(T response);

    public abstract void onNetworkError(NetworkErrorType networkErrorType);

    public abstract void onNoInternet();

    @Override
    public void onSuccess(T response) {
        onCallSuccess(response);
    }

    /**
     * The call completed without a result; nothing to do unless a subclass says otherwise.
     */
    @Override
    public void onComplete() {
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
