/*
 * Builds the Retrofit bound as SF from an OkHttpClient, through the static
 * AppModule.provideSFRetrofit. A null Retrofit throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideSFRetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> httpClientProvider;

  public AppModule_ProvideSFRetrofitFactory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched from httpClientProvider on each get. This class has the same shape as
    // the SF2 one, and only the AppModule method and the wired client tell them apart.
    return provideSFRetrofit(httpClientProvider.get());
  }

  public static AppModule_ProvideSFRetrofitFactory create(Provider<OkHttpClient> httpClientProvider) {
    return new AppModule_ProvideSFRetrofitFactory(httpClientProvider);
  }

  public static Retrofit provideSFRetrofit(OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideSFRetrofit(httpClient));
  }
}
