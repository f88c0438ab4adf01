/*
 * Builds a Retrofit for Dagger through the static AppModule.provideYourBusRetrofit, feeding it an
 * OkHttpClient and a base URL String taken from two providers on each get().
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideYourBusRetrofitFactory implements Factory<Retrofit> {
  /**
   * Supplies the HTTP client handed to the Retrofit builder.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<String> stringProvider;

  public AppModule_ProvideYourBusRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> stringProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public Retrofit get() {
    // AppModule.provideYourBusRetrofit is called afresh every time, so repeated get() calls may
    // yield distinct Retrofit objects unless scoping is applied elsewhere.
    return provideYourBusRetrofit(okHttpClientProvider.get(), stringProvider.get());
  }

  public static AppModule_ProvideYourBusRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> stringProvider) {
    return new AppModule_ProvideYourBusRetrofitFactory(okHttpClientProvider, stringProvider);
  }

  public static Retrofit provideYourBusRetrofit(OkHttpClient okHttpClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideYourBusRetrofit(okHttpClient, baseUrl));
  }
}
