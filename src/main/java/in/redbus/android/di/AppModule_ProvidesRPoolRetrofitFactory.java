/*
 * Builds the Retrofit bound as RPool from two inputs, an OkHttpClient and a base-URL String,
 * through the static AppModule.providesRPoolRetrofit. A null Retrofit throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesRPoolRetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<String> baseUrlProvider;

  public AppModule_ProvidesRPoolRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried on every get, the client first and then the URL, since Java
    // evaluates arguments left to right. A failure in the client provider therefore stops the URL
    // from being fetched.
    return providesRPoolRetrofit(okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static AppModule_ProvidesRPoolRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    return new AppModule_ProvidesRPoolRetrofitFactory(okHttpClientProvider, baseUrlProvider);
  }

  public static Retrofit providesRPoolRetrofit(OkHttpClient okHttpClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(AppModule.providesRPoolRetrofit(okHttpClient, baseUrl));
  }
}
