/*
 * Supplies the offers Retrofit instance to Dagger by reading an OkHttpClient and a base URL from
 * two providers and passing them to the static AppModule.provideOffersRetrofit. Because that
 * module method is static, the factory holds no module object, only the two providers.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideOffersRetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<String> urlProvider;

  public AppModule_ProvideOffersRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider) {
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried again on every call, client first and then URL, and the factory
    // itself keeps no copy of the result.
    return provideOffersRetrofit(clientProvider.get(), urlProvider.get());
  }

  public static AppModule_ProvideOffersRetrofitFactory create(
      Provider<OkHttpClient> clientProvider, Provider<String> urlProvider) {
    return new AppModule_ProvideOffersRetrofitFactory(clientProvider, urlProvider);
  }

  /**
   * Can be called without a factory instance; checkNotNullFromProvides throws NullPointerException
   * if the module method returns null.
   */
  public static Retrofit provideOffersRetrofit(OkHttpClient client, String url) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideOffersRetrofit(client, url));
  }
}
