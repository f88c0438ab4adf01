/*
 * Builds the Retrofit instance that the service factories depend on, from an OkHttpClient and a
 * base URL string. The factory holds no AppModule, because provideRetrofit is called as a static
 * method on AppModule. Each get() resolves both providers and passes the results to that method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> clientProvider;

  // Supplies the base URL as a plain String binding. Its value comes from whatever binding the
  // component wires in.
  public final Provider<String> baseUrlProvider;

  public AppModule_ProvideRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the client provider is resolved before the base
    // URL provider.
    return provideRetrofit(clientProvider.get(), baseUrlProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new AppModule_ProvideRetrofitFactory(clientProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient client, String baseUrl) {
    // A null Retrofit from AppModule.provideRetrofit causes checkNotNullFromProvides to throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.provideRetrofit(client, baseUrl));
  }
}
