package in.redbus.android.common;

import in.redbus.android.error.NetworkErrorType;
import in.redbus.networkmodule.BaseDTO;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Single observer for network calls: the result goes to onCallSuccess, no internet to onNoInternet,
 * and any other failure to onNetworkError with its kind, status and error body. It observes both
 * Single&lt;T&gt; and Retrofit's Single&lt;Response&lt;T&gt;&gt;: a successful Response gives its body,
 * any other Response fails as an HttpException. A network module {@link BaseDTO} result hands its
 * response on first.
 */
public abstract class NetworkCallSingleObserver<T> extends DisposableSingleObserver<Object> {

    public abstract void onCallSuccess(T response);

    public abstract void onNetworkError(NetworkErrorType networkErrorType);

    public abstract void onNoInternet();

    /** An observer that hands each outcome on to the communicator as it is. */
    public static <T> NetworkCallSingleObserver<T> forwardingTo(final ApiCommunicator<T> communicator) {
        return new NetworkCallSingleObserver<T>() {
            @Override
            public void onCallSuccess(T response) {
                communicator.onSuccess(response);
            }

            @Override
            public void onNetworkError(NetworkErrorType networkErrorType) {
                communicator.onError(networkErrorType);
            }

            @Override
            public void onNoInternet() {
                communicator.onInternetFailure();
            }
        };
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof BaseDTO) {
            response = ((BaseDTO<?>) response).getResponse();
        }
        NetworkErrorMapper.deliver(response, this::onCallSuccess, this::onError);
    }

    @Override
    public void onError(Throwable throwable) {
        NetworkErrorMapper.fail(throwable, this::onNoInternet, this::onNetworkError);
    }
}
