package in.redbus.android.common;

import com.google.gson.Gson;

import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.networkmodule.networkresponseerror.networkexception.UserOfflineException;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * What {@link NetworkCallSingleObserver}, {@link NetworkCallMaybeObserver} and
 * {@link NetworkCallObservable} share: handing a call's result on and sorting its failure.
 */
final class NetworkErrorMapper {

    private NetworkErrorMapper() {
    }

    /**
     * A Retrofit Response gives its body when successful and fails as an HttpException otherwise;
     * any other result is handed on as it is.
     */
    @SuppressWarnings("unchecked")
    static <T> void deliver(Object response, Consumer<T> onCallSuccess, Consumer<Throwable> onError) {
        if (response instanceof Response) {
            Response<?> retrofitResponse = (Response<?>) response;
            if (retrofitResponse.isSuccessful()) {
                onCallSuccess.accept((T) retrofitResponse.body());
            } else {
                onError.accept(new HttpException(retrofitResponse));
            }
            return;
        }
        onCallSuccess.accept((T) response);
    }

    /** No internet goes to onNoInternet, any other failure to onNetworkError with its kind. */
    static void fail(Throwable throwable, Runnable onNoInternet, Consumer<NetworkErrorType> onNetworkError) {
        if (isNoInternet(throwable)) {
            onNoInternet.run();
        } else {
            onNetworkError.accept(toNetworkErrorType(throwable));
        }
    }

    static boolean isNoInternet(Throwable throwable) {
        return throwable instanceof UserOfflineException;
    }

    /**
     * An HTTP error keeps its status and the error body the server sent (read as an ErrorObject);
     * any other IOException is a connectivity error; the rest are unexpected.
     */
    static NetworkErrorType toNetworkErrorType(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            return NetworkErrorType.fromHttpStatus(httpException.code(), readErrorObject(httpException));
        }
        NetworkErrorType type = throwable instanceof IOException ? NetworkErrorType.CONNECTIVITY_ERROR : NetworkErrorType.UNEXPECTED_ERROR;
        type.setStatusErrorCode(0);
        type.setErrorObject(null);
        return type;
    }

    private static ErrorObject readErrorObject(HttpException httpException) {
        try {
            ResponseBody errorBody = httpException.response() != null ? httpException.response().errorBody() : null;
            if (errorBody == null) {
                return null;
            }
            return new Gson().fromJson(errorBody.string(), ErrorObject.class);
        } catch (Exception e) {
            return null;
        }
    }
}
