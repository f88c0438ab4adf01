/*
 * Supplies NetworkPackageApiService by handing a Retrofit, taken from its provider on each get(),
 * to AppModule's instance method provideNetworkPackageApiService. The returned service is checked
 * for null and not cached, so repeated get() calls go back to the module every time.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.network.NetworkPackageApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvideNetworkPackageApiServiceFactory implements Factory<NetworkPackageApiService> {
  public final AppModule module;

  /**
   * Queried only inside get(), never in the constructor.
   */
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideNetworkPackageApiServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkPackageApiService get() {
    return provideNetworkPackageApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideNetworkPackageApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideNetworkPackageApiServiceFactory(module, retrofitProvider);
  }

  public static NetworkPackageApiService provideNetworkPackageApiService(AppModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides returns its argument when it is non-null and otherwise throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkPackageApiService(retrofit));
  }
}
