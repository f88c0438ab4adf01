/*
 * Builds the DBTContract.DBTPresenter by passing an OfflineVoucherNetworkManager to dbtPresenter
 * on the held PresenterModule. The module method is named dbtPresenter, not provideDBTPresenter. A
 * null presenter throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.payment.bus.dbt.DBTContract;
import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkManager;
import javax.inject.Provider;

@DaggerGenerated
public final class PresenterModule_ProvideDBTPresenterFactory implements Factory<DBTContract.DBTPresenter> {
  public final PresenterModule module;

  /**
   * The binding wired here decides which OfflineVoucherNetworkManager the presenter receives, and
   * with it the network calls the presenter makes.
   */
  public final Provider<OfflineVoucherNetworkManager> offlineVoucherNetworkManagerProvider;

  public PresenterModule_ProvideDBTPresenterFactory(PresenterModule module, Provider<OfflineVoucherNetworkManager> offlineVoucherNetworkManagerProvider) {
    this.module = module;
    this.offlineVoucherNetworkManagerProvider = offlineVoucherNetworkManagerProvider;
  }

  @Override
  public DBTContract.DBTPresenter get() {
    // The manager is fetched on every get, not at construction, so each presenter request also
    // triggers a request for a manager.
    return provideDBTPresenter(module, offlineVoucherNetworkManagerProvider.get());
  }

  public static PresenterModule_ProvideDBTPresenterFactory create(PresenterModule module, Provider<OfflineVoucherNetworkManager> offlineVoucherNetworkManagerProvider) {
    return new PresenterModule_ProvideDBTPresenterFactory(module, offlineVoucherNetworkManagerProvider);
  }

  public static DBTContract.DBTPresenter provideDBTPresenter(PresenterModule instance, OfflineVoucherNetworkManager offlineVoucherNetworkManager) {
    return Preconditions.checkNotNullFromProvides(instance.dbtPresenter(offlineVoucherNetworkManager));
  }
}
