/*
 * Builds PackageService for injection: get() takes a Retrofit from retrofitProvider and lets the
 * AppModule instance create the service with it, then checks that the result is non-null.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.search.packages.repository.remote.PackageService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidePackageServiceFactory implements Factory<PackageService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePackageServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PackageService get() {
    return providePackageService(module, retrofitProvider.get());
  }

  /**
   * Only stores its inputs; no provider is queried until get().
   */
  public static AppModule_ProvidePackageServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePackageServiceFactory(module, retrofitProvider);
  }

  public static PackageService providePackageService(AppModule instance, Retrofit retrofit) {
    // The Retrofit passed in is whatever the caller supplies; this method does not consult
    // retrofitProvider.
    return Preconditions.checkNotNullFromProvides(instance.providePackageService(retrofit));
  }
}
