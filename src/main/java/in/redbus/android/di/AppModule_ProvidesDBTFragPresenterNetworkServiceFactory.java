/*
 * Supplies OfflineVoucherNetworkService to Dagger from an AppModule and a Provider of Retrofit.
 * Its output type is the dependency that
 * AppModule_ProvidesDBTFragmentPresenterNetworkMangerFactory consumes, so a component can feed
 * this factory into that one.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesDBTFragPresenterNetworkServiceFactory
    implements Factory<OfflineVoucherNetworkService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesDBTFragPresenterNetworkServiceFactory(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfflineVoucherNetworkService get() {
    // The Retrofit is fetched only now, at request time, and passed to the module unchanged.
    return providesDBTFragPresenterNetworkService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesDBTFragPresenterNetworkServiceFactory create(
      AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesDBTFragPresenterNetworkServiceFactory(module, retrofitProvider);
  }

  public static OfflineVoucherNetworkService providesDBTFragPresenterNetworkService(
      AppModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesDBTFragPresenterNetworkService(retrofit));
  }
}
