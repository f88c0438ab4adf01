package in.redbus.android.common;

import in.redbus.android.error.NetworkErrorType;
import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;
import retrofit2.Response;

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
    @SuppressWarnings("unchecked")
    public void onNext(Object response) {
        if (response instanceof Response) {
            Response<?> retrofitResponse = (Response<?>) response;
            if (retrofitResponse.isSuccessful()) {
                onCallSuccess((T) retrofitResponse.body());
            } else {
                onError(new HttpException(retrofitResponse));
            }
            return;
        }
        onCallSuccess((T) response);
    }

    @Override
    public void onError(Throwable throwable) {
        if (NetworkErrorMapper.isNoInternet(throwable)) {
            onNoInternet();
        } else {
            onNetworkError(NetworkErrorMapper.toNetworkErrorType(throwable));
        }
    }

    @Override
    public void onComplete() {
    }
}
