package in.redbus.android.common;

import com.google.gson.Gson;

import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.networkmodule.networkresponseerror.networkexception.UserOfflineException;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Sorts the failure of an Rx network call for {@link NetworkCallSingleObserver} and
 * {@link NetworkCallMaybeObserver}.
 */
final class NetworkErrorMapper {

    private NetworkErrorMapper() {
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
