/*
 * Builds the Retrofit bound as SF2 from an OkHttpClient, through the static
 * AppModule.provideSF2Retrofit. A null Retrofit throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideSF2RetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> httpClientProvider;

  public AppModule_ProvideSF2RetrofitFactory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched from httpClientProvider on each get. This class has the same shape as
    // the SF one, and only the AppModule method and the wired client tell them apart.
    return provideSF2Retrofit(httpClientProvider.get());
  }

  public static AppModule_ProvideSF2RetrofitFactory create(Provider<OkHttpClient> httpClientProvider) {
    return new AppModule_ProvideSF2RetrofitFactory(httpClientProvider);
  }

  public static Retrofit provideSF2Retrofit(OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideSF2Retrofit(httpClient));
  }
}
