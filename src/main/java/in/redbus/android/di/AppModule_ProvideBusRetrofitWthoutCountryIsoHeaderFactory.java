/*
 * Dagger factory for a Retrofit built by the static
 * AppModule.provideBusRetrofitWthoutCountryIsoHeader. No module instance is held, only providers
 * for the OkHttpClient and the base URL. Each get() resolves both and builds through that static
 * method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideBusRetrofitWthoutCountryIsoHeaderFactory implements Factory<Retrofit> {
    public final Provider<OkHttpClient> clientProvider;

    public final Provider<String> baseUrlProvider;

    public AppModule_ProvideBusRetrofitWthoutCountryIsoHeaderFactory(
            Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
        this.clientProvider = clientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    /**
     * The client is fetched before the base URL, since Java evaluates arguments left to right;
     * both are fetched again on every call.
     */
    @Override
    public Retrofit get() {
        return provideBusRetrofitWthoutCountryIsoHeader(clientProvider.get(), baseUrlProvider.get());
    }

    public static AppModule_ProvideBusRetrofitWthoutCountryIsoHeaderFactory create(
            Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
        return new AppModule_ProvideBusRetrofitWthoutCountryIsoHeaderFactory(clientProvider, baseUrlProvider);
    }

    /**
     * A null result from AppModule is rejected by checkNotNullFromProvides with
     * NullPointerException.
     */
    public static Retrofit provideBusRetrofitWthoutCountryIsoHeader(OkHttpClient client,
            String baseUrl) {
        return Preconditions.checkNotNullFromProvides(AppModule.provideBusRetrofitWthoutCountryIsoHeader(client, baseUrl));
    }
}
