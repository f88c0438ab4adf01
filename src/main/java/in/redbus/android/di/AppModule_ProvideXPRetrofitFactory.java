/*
 * Builds a Retrofit for Dagger from an OkHttpClient provider and a String provider whose value is
 * passed as the base URL. No AppModule instance is stored, because the builder is the static
 * AppModule.provideXPRetrofit.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideXPRetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Its value becomes the baseUrl argument; which String is bound here is decided by the
   * component, not by this class.
   */
  public final Provider<String> stringProvider;

  public AppModule_ProvideXPRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> stringProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the URL, because Java evaluates arguments left to right.
    return provideXPRetrofit(okHttpClientProvider.get(), stringProvider.get());
  }

  public static AppModule_ProvideXPRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> stringProvider) {
    return new AppModule_ProvideXPRetrofitFactory(okHttpClientProvider, stringProvider);
  }

  public static Retrofit provideXPRetrofit(OkHttpClient okHttpClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideXPRetrofit(okHttpClient, baseUrl));
  }
}
