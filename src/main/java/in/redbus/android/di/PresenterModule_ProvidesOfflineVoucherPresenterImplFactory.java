/*
 * Supplies the offline voucher presenter by handing the module's
 * providesOfflineVoucherPresenterImpl an OfflineVoucherNetworkManager taken from its provider. The
 * instance get() path and the static path share one null check. A null from the module therefore
 * fails at once with a NullPointerException and never reaches a screen.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkManager;
import in.redbus.android.payment.bus.voucher.OfflineVoucherPresenterImpl;
import javax.inject.Provider;

@DaggerGenerated
public final class PresenterModule_ProvidesOfflineVoucherPresenterImplFactory implements Factory<OfflineVoucherPresenterImpl> {
  public final PresenterModule module;

  public final Provider<OfflineVoucherNetworkManager> offlineVoucherNetworkManagerProvider;

  public PresenterModule_ProvidesOfflineVoucherPresenterImplFactory(PresenterModule module, Provider<OfflineVoucherNetworkManager> offlineVoucherNetworkManagerProvider) {
    this.module = module;
    this.offlineVoucherNetworkManagerProvider = offlineVoucherNetworkManagerProvider;
  }

  @Override
  public OfflineVoucherPresenterImpl get() {
    // The network manager provider is asked on every call, so each presenter gets whatever that
    // provider returns at that moment; nothing is cached here.
    return providesOfflineVoucherPresenterImpl(module, offlineVoucherNetworkManagerProvider.get());
  }

  public static PresenterModule_ProvidesOfflineVoucherPresenterImplFactory create(PresenterModule module, Provider<OfflineVoucherNetworkManager> offlineVoucherNetworkManagerProvider) {
    return new PresenterModule_ProvidesOfflineVoucherPresenterImplFactory(module, offlineVoucherNetworkManagerProvider);
  }

  public static OfflineVoucherPresenterImpl providesOfflineVoucherPresenterImpl(PresenterModule instance, OfflineVoucherNetworkManager offlineVoucherNetworkManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesOfflineVoucherPresenterImpl(offlineVoucherNetworkManager));
  }
}
