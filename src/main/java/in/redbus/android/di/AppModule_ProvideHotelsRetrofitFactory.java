/*
 * Produces a Retrofit by resolving an OkHttpClient and a base-URL String from their providers and
 * passing both to AppModule's static provideHotelsRetrofit. Because that module method is static,
 * the factory holds no module instance, only the two providers.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideHotelsRetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<String> baseUrlProvider;

  public AppModule_ProvideHotelsRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the client provider is queried before the base-URL
    // provider on every call.
    return provideHotelsRetrofit(clientProvider.get(), baseUrlProvider.get());
  }

  public static AppModule_ProvideHotelsRetrofitFactory create(Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new AppModule_ProvideHotelsRetrofitFactory(clientProvider, baseUrlProvider);
  }

  public static Retrofit provideHotelsRetrofit(OkHttpClient client, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideHotelsRetrofit(client, baseUrl));
  }
}
