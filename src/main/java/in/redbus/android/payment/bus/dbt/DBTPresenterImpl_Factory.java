/*
 * Dagger factory that builds a DBTPresenterImpl from an OfflineVoucherNetworkManager supplied by a
 * Provider. get() resolves the manager and delegates to newInstance, which calls the constructor.
 */
package in.redbus.android.payment.bus.dbt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DBTPresenterImpl_Factory implements Factory<DBTPresenterImpl> {
  private final Provider<OfflineVoucherNetworkManager> networkManagerProvider;

  public DBTPresenterImpl_Factory(Provider<OfflineVoucherNetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public DBTPresenterImpl get() {
    // A new presenter is constructed on every get(); any reuse comes from the component's scoping,
    // not from this factory.
    return newInstance(networkManagerProvider.get());
  }

  public static DBTPresenterImpl_Factory create(
      Provider<OfflineVoucherNetworkManager> networkManagerProvider) {
    return new DBTPresenterImpl_Factory(networkManagerProvider);
  }

  /**
   * Static, so a component can construct the presenter from a manager it already holds without a
   * factory instance.
   */
  public static DBTPresenterImpl newInstance(OfflineVoucherNetworkManager networkManager) {
    return new DBTPresenterImpl(networkManager);
  }
}
