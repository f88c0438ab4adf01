/*
 * Produces a Retrofit from an OkHttpClient and a base-URL String, both resolved on each get()
 * call, by passing them to AppModule's static providePaasRetrofit. Because the module method is
 * static, there is no module instance to hold, only the two providers.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidePaasRetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<String> baseUrlProvider;

  public AppModule_ProvidePaasRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the base URL, matching argument order.
    return providePaasRetrofit(clientProvider.get(), baseUrlProvider.get());
  }

  public static AppModule_ProvidePaasRetrofitFactory create(
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    return new AppModule_ProvidePaasRetrofitFactory(clientProvider, baseUrlProvider);
  }

  public static Retrofit providePaasRetrofit(OkHttpClient client, String baseUrl) {
    // A null Retrofit from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.providePaasRetrofit(client, baseUrl));
  }
}
