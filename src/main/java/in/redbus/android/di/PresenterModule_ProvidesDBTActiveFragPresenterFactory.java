/*
 * Builds the DBTActiveFragmentContract.DBTActiveFragmentPresenter by passing an
 * OfflineVoucherNetworkManager to providesDBTActiveFragPresenter on the held PresenterModule. A
 * null presenter throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.payment.bus.dbt.DBTActiveFragmentContract;
import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkManager;
import javax.inject.Provider;

@DaggerGenerated
public final class PresenterModule_ProvidesDBTActiveFragPresenterFactory implements Factory<DBTActiveFragmentContract.DBTActiveFragmentPresenter> {
  public final PresenterModule module;

  /**
   * This provider is fed by the same OfflineVoucherNetworkManager binding type as the DBT
   * presenter factory. Whether the two presenters share one manager depends on how that binding is
   * scoped.
   */
  public final Provider<OfflineVoucherNetworkManager> offlineVoucherNetworkManagerProvider;

  public PresenterModule_ProvidesDBTActiveFragPresenterFactory(PresenterModule module, Provider<OfflineVoucherNetworkManager> offlineVoucherNetworkManagerProvider) {
    this.module = module;
    this.offlineVoucherNetworkManagerProvider = offlineVoucherNetworkManagerProvider;
  }

  @Override
  public DBTActiveFragmentContract.DBTActiveFragmentPresenter get() {
    // The manager is fetched on every get, so constructing this factory creates no manager and no
    // presenter.
    return providesDBTActiveFragPresenter(module, offlineVoucherNetworkManagerProvider.get());
  }

  public static PresenterModule_ProvidesDBTActiveFragPresenterFactory create(PresenterModule module, Provider<OfflineVoucherNetworkManager> offlineVoucherNetworkManagerProvider) {
    return new PresenterModule_ProvidesDBTActiveFragPresenterFactory(module, offlineVoucherNetworkManagerProvider);
  }

  public static DBTActiveFragmentContract.DBTActiveFragmentPresenter providesDBTActiveFragPresenter(PresenterModule instance, OfflineVoucherNetworkManager offlineVoucherNetworkManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesDBTActiveFragPresenter(offlineVoucherNetworkManager));
  }
}
