package in.redbus.android.di;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.analytics.AnalyticsConfig;
import com.lorralin.core.utils.L;

import in.redbus.android.BuildConfig;

import java.io.IOException;
import java.net.SocketException;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.OkHttpClient;

/**
 * Build-type hooks of the app's setup: the global Rx error handler, the analytics debug flag and
 * the HTTP inspector, which belongs to debug builds only.
 */
public final class Interceptors {

    private Interceptors() {
    }

    /**
     * Errors that reach Rx after their stream is already disposed (a network call cancelled with
     * its screen, for example) would otherwise crash the app. Lost network errors and interrupts
     * are only logged; anything else is recorded as a non-fatal.
     */
    public static void addRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(throwable -> {
            Throwable error = throwable instanceof UndeliverableException && throwable.getCause() != null
                    ? throwable.getCause() : throwable;
            if (error instanceof IOException || error instanceof SocketException || error instanceof InterruptedException) {
                L.e("RxError", error.toString());
                return;
            }
            L.print(error);
            FirebaseCrashlytics.getInstance().recordException(error);
        });
    }

    public static void setAnalyticsDebugMode(AnalyticsConfig config) {
        config.setDebug(BuildConfig.DEBUG);
    }

    /**
     * The HTTP inspector is a debug-build tool; a release build adds no interceptor here.
     */
    public static void addChuckInterceptor(Context context, OkHttpClient.Builder builder) {
    }
}
