package in.redbus.android.common;

import in.redbus.android.error.NetworkErrorType;

import io.reactivex.observers.DisposableSingleObserver;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Single observer for network calls: the result goes to onCallSuccess, no internet to onNoInternet,
 * and any other failure to onNetworkError with its kind, status and error body. It observes both
 * Single&lt;T&gt; and Retrofit's Single&lt;Response&lt;T&gt;&gt;: a successful Response gives its body,
 * any other Response fails as an HttpException.
 */
public abstract class NetworkCallSingleObserver<T> extends DisposableSingleObserver<Object> {

    public abstract void onCallSuccess(T response);

    public abstract void onNetworkError(NetworkErrorType networkErrorType);

    public abstract void onNoInternet();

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

    @Override
    public void onError(Throwable throwable) {
        if (NetworkErrorMapper.isNoInternet(throwable)) {
            onNoInternet();
        } else {
            onNetworkError(NetworkErrorMapper.toNetworkErrorType(throwable));
        }
    }
}
