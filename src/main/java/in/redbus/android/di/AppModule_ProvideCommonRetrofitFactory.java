/*
 * Dagger factory for a Retrofit that the static AppModule.provideCommonRetrofit builds. It stores
 * only the OkHttpClient and base-URL providers, with no module instance, and resolves both on each
 * get().
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideCommonRetrofitFactory implements Factory<Retrofit> {
    public final Provider<OkHttpClient> clientProvider;

    public final Provider<String> baseUrlProvider;

    public AppModule_ProvideCommonRetrofitFactory(Provider<OkHttpClient> clientProvider,
            Provider<String> baseUrlProvider) {
        this.clientProvider = clientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    /**
     * Arguments evaluate left to right, so the client is obtained before the base URL, and neither
     * is cached here.
     */
    @Override
    public Retrofit get() {
        return provideCommonRetrofit(clientProvider.get(), baseUrlProvider.get());
    }

    public static AppModule_ProvideCommonRetrofitFactory create(
            Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
        return new AppModule_ProvideCommonRetrofitFactory(clientProvider, baseUrlProvider);
    }

    /**
     * checkNotNullFromProvides makes a null Retrofit from AppModule fail with
     * NullPointerException.
     */
    public static Retrofit provideCommonRetrofit(OkHttpClient client, String baseUrl) {
        return Preconditions.checkNotNullFromProvides(AppModule.provideCommonRetrofit(client, baseUrl));
    }
}
