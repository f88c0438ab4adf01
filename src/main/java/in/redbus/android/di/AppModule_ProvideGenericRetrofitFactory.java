/*
 * Turns an OkHttpClient into the Retrofit instance bound as the generic one, through the static
 * AppModule.provideGenericRetrofit. A null Retrofit throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideGenericRetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideGenericRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client comes from okHttpClientProvider at each get, so which OkHttpClient is used is
    // decided by the component's wiring, not here.
    return provideGenericRetrofit(okHttpClientProvider.get());
  }

  public static AppModule_ProvideGenericRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideGenericRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provideGenericRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideGenericRetrofit(okHttpClient));
  }
}
