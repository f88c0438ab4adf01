package in.redbus.android.common;

import in.redbus.android.error.NetworkErrorType;
import io.reactivex.observers.DisposableObserver;

/**
 * Observable counterpart of {@link NetworkCallSingleObserver}: each item goes to onCallSuccess (a
 * Retrofit Response gives its body, an unsuccessful one fails as an HttpException), no internet to
 * onNoInternet and any other failure to onNetworkError. Completion needs no handling by default.
 */
public abstract class NetworkCallObservable<T> extends DisposableObserver<Object> {

    public abstract void onCallSuccess(T response);

    public abstract void onNetworkError(NetworkErrorType networkErrorType);

    public abstract void onNoInternet();

    @Override
    public void onNext(Object response) {
        NetworkErrorMapper.deliver(response, this::onCallSuccess, this::onError);
    }

    @Override
    public void onError(Throwable throwable) {
        NetworkErrorMapper.fail(throwable, this::onNoInternet, this::onNetworkError);
    }

    @Override
    public void onComplete() {
    }
}
