/*
 * Dagger factory producing OfflineVoucherActiveFragmentPresenterImpl, whose only dependency here
 * is an OfflineVoucherNetworkManager. It asks for the same manager type as
 * DBTPresenterImpl_Factory, so both presenters receive one shared manager when that binding is
 * scoped.
 */
package in.redbus.android.payment.bus.dbt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OfflineVoucherActiveFragmentPresenterImpl_Factory implements Factory<OfflineVoucherActiveFragmentPresenterImpl> {
  private final Provider<OfflineVoucherNetworkManager> networkManagerProvider;

  public OfflineVoucherActiveFragmentPresenterImpl_Factory(
      Provider<OfflineVoucherNetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public OfflineVoucherActiveFragmentPresenterImpl get() {
    // The manager is resolved lazily at each get(), never when the factory itself is built.
    return newInstance(networkManagerProvider.get());
  }

  public static OfflineVoucherActiveFragmentPresenterImpl_Factory create(
      Provider<OfflineVoucherNetworkManager> networkManagerProvider) {
    return new OfflineVoucherActiveFragmentPresenterImpl_Factory(networkManagerProvider);
  }

  /**
   * Bypasses the Provider, letting a caller pass in a manager it already holds.
   */
  public static OfflineVoucherActiveFragmentPresenterImpl newInstance(
      OfflineVoucherNetworkManager networkManager) {
    return new OfflineVoucherActiveFragmentPresenterImpl(networkManager);
  }
}
