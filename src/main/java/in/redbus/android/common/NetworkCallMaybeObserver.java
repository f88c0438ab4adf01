package in.redbus.android.common;

import in.redbus.android.error.NetworkErrorType;

import io.reactivex.observers.DisposableMaybeObserver;

/**
 * Maybe observer for network calls: a result goes to onCallSuccess, completion without one to
 * onComplete, no internet to onNoInternet, and any other failure to onNetworkError.
 */
public abstract class NetworkCallMaybeObserver<T> extends DisposableMaybeObserver<Object> {

    public abstract void onCallSuccess(T response);

    public abstract void onNetworkError(NetworkErrorType networkErrorType);

    public abstract void onNoInternet();

    /**
     * Like {@link NetworkCallSingleObserver}, a Retrofit Response gives its body when successful and
     * fails as an HttpException otherwise.
     */
    @Override
    public void onSuccess(Object response) {
        NetworkErrorMapper.deliver(response, this::onCallSuccess, this::onError);
    }

    /**
     * The call completed without a result; nothing to do unless a subclass says otherwise.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        NetworkErrorMapper.fail(throwable, this::onNoInternet, this::onNetworkError);
    }
}
