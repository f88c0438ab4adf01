/*
 * Dagger factory for a Retrofit instance built by a static AppModule method. It needs no module
 * instance, only providers for an OkHttpClient and a base URL string. Each get() reads both
 * providers and builds through that static method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideBusRetrofitNoAuthInterceptorFactory implements Factory<Retrofit> {
    public final Provider<OkHttpClient> clientProvider;

    public final Provider<String> baseUrlProvider;

    public AppModule_ProvideBusRetrofitNoAuthInterceptorFactory(
            Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
        this.clientProvider = clientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    /**
     * Java evaluates the arguments left to right, so clientProvider is queried before
     * baseUrlProvider on every call.
     */
    @Override
    public Retrofit get() {
        return provideBusRetrofitNoAuthInterceptor(clientProvider.get(), baseUrlProvider.get());
    }

    public static AppModule_ProvideBusRetrofitNoAuthInterceptorFactory create(
            Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
        return new AppModule_ProvideBusRetrofitNoAuthInterceptorFactory(clientProvider, baseUrlProvider);
    }

    /**
     * checkNotNullFromProvides turns a null Retrofit from AppModule into a NullPointerException.
     */
    public static Retrofit provideBusRetrofitNoAuthInterceptor(OkHttpClient client, String baseUrl) {
        return Preconditions.checkNotNullFromProvides(AppModule.provideBusRetrofitNoAuthInterceptor(client, baseUrl));
    }
}
