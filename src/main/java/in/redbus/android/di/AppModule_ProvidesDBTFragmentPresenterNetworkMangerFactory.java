/*
 * Supplies OfflineVoucherNetworkManager to Dagger by having an AppModule wrap an
 * OfflineVoucherNetworkService drawn from a Provider. That service type is what
 * AppModule_ProvidesDBTFragPresenterNetworkServiceFactory produces, so the chain can run from
 * Retrofit to service to manager, with each step resolved only when get() is called.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkManager;
import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkService;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvidesDBTFragmentPresenterNetworkMangerFactory
    implements Factory<OfflineVoucherNetworkManager> {
  public final AppModule module;

  /**
   * Resolved inside get(); holding the Provider rather than the service defers its creation until
   * the manager is requested.
   */
  public final Provider<OfflineVoucherNetworkService> offlineVoucherNetworkServiceProvider;

  public AppModule_ProvidesDBTFragmentPresenterNetworkMangerFactory(
      AppModule module,
      Provider<OfflineVoucherNetworkService> offlineVoucherNetworkServiceProvider) {
    this.module = module;
    this.offlineVoucherNetworkServiceProvider = offlineVoucherNetworkServiceProvider;
  }

  @Override
  public OfflineVoucherNetworkManager get() {
    return providesDBTFragmentPresenterNetworkManger(
        module, offlineVoucherNetworkServiceProvider.get());
  }

  public static AppModule_ProvidesDBTFragmentPresenterNetworkMangerFactory create(
      AppModule module,
      Provider<OfflineVoucherNetworkService> offlineVoucherNetworkServiceProvider) {
    return new AppModule_ProvidesDBTFragmentPresenterNetworkMangerFactory(
        module, offlineVoucherNetworkServiceProvider);
  }

  public static OfflineVoucherNetworkManager providesDBTFragmentPresenterNetworkManger(
      AppModule instance, OfflineVoucherNetworkService offlineVoucherNetworkService) {
    // Forwards to providesDBTFragmentPresenterNetworkManger and throws NullPointerException if
    // that returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDBTFragmentPresenterNetworkManger(offlineVoucherNetworkService));
  }
}
