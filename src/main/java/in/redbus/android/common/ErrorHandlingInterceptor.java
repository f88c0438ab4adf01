package in.redbus.android.common;

import android.content.Context;

import in.redbus.android.error.UserOfflineException;
import in.redbus.android.util.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once with {@link UserOfflineException} when the device has no connection, so
 * observers can tell "no internet" apart from a failed call.
 */
public class ErrorHandlingInterceptor implements Interceptor {

    private final Context context;

    public ErrorHandlingInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!Utils.isNetworkAvailable(context)) {
            throw new UserOfflineException();
        }
        return chain.proceed(chain.request());
    }
}
