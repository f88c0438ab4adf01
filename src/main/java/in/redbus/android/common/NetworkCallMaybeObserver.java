package in.redbus.android.common;

import in.redbus.android.error.NetworkErrorType;

import io.reactivex.observers.DisposableMaybeObserver;
import retrofit2.HttpException;
import retrofit2.Response;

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
    @SuppressWarnings("unchecked")
    public void onSuccess(Object response) {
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
