/*
 * Dagger factory that turns an OfflineVoucherNetworkService from its Provider into an
 * OfflineVoucherNetworkManager. That manager is the dependency both presenter factories in this
 * package request.
 */
package in.redbus.android.payment.bus.dbt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OfflineVoucherNetworkManager_Factory implements Factory<OfflineVoucherNetworkManager> {
  private final Provider<OfflineVoucherNetworkService> networkServiceProvider;

  public OfflineVoucherNetworkManager_Factory(
      Provider<OfflineVoucherNetworkService> networkServiceProvider) {
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public OfflineVoucherNetworkManager get() {
    // Each call constructs a fresh manager unless the binding is scoped in the component.
    return newInstance(networkServiceProvider.get());
  }

  public static OfflineVoucherNetworkManager_Factory create(
      Provider<OfflineVoucherNetworkService> networkServiceProvider) {
    return new OfflineVoucherNetworkManager_Factory(networkServiceProvider);
  }

  /**
   * Plain constructor call with no checks, so a null service passed here reaches the manager
   * unchanged.
   */
  public static OfflineVoucherNetworkManager newInstance(
      OfflineVoucherNetworkService networkService) {
    return new OfflineVoucherNetworkManager(networkService);
  }
}
