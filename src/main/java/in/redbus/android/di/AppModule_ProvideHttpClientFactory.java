/*
 * Produces an OkHttpClient from a Context, an okhttp3 Cache and an Interceptor, each taken from
 * its own provider and passed to AppModule's static provideHttpClient. No module instance is held
 * and no client is kept here, so each get() goes through the module method again.
 */
package in.redbus.android.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AppModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  public final Provider<Context> contextProvider;

  public final Provider<Cache> cacheProvider;

  public final Provider<Interceptor> interceptorProvider;

  public AppModule_ProvideHttpClientFactory(Provider<Context> contextProvider,
      Provider<Cache> cacheProvider, Provider<Interceptor> interceptorProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are queried in the order context, cache, interceptor, following Java's
    // left-to-right argument evaluation.
    return provideHttpClient(contextProvider.get(), cacheProvider.get(), interceptorProvider.get());
  }

  public static AppModule_ProvideHttpClientFactory create(Provider<Context> contextProvider,
      Provider<Cache> cacheProvider, Provider<Interceptor> interceptorProvider) {
    return new AppModule_ProvideHttpClientFactory(contextProvider, cacheProvider, interceptorProvider);
  }

  public static OkHttpClient provideHttpClient(Context context, Cache cache,
      Interceptor interceptor) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.provideHttpClient(context, cache, interceptor));
  }
}
