/*
 * Provides PaasNetworkService by resolving a Retrofit from its provider and passing it to
 * AppModule's instance method providePaasNetworkService, rejecting null. Nothing is cached, so
 * each get() yields whatever the module method returns for that call.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.common.PaasNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidePaasNetworkServiceFactory implements Factory<PaasNetworkService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePaasNetworkServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaasNetworkService get() {
    // The Retrofit is fetched before the module is called, because it is a method argument.
    return providePaasNetworkService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidePaasNetworkServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePaasNetworkServiceFactory(module, retrofitProvider);
  }

  public static PaasNetworkService providePaasNetworkService(AppModule instance,
      Retrofit retrofit) {
    // A null module result is replaced by a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePaasNetworkService(retrofit));
  }
}
