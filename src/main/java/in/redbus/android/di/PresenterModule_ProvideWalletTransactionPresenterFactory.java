/*
 * Dagger factory for WalletTransactionInterface.Presenter that delegates to
 * PresenterModule.walletTransactionPresenter on the stored module. Because that module method
 * calls new each time, every get() yields a distinct WalletTransactionPresenter.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.wallets.WalletTransactionInterface;

@DaggerGenerated
@SuppressWarnings("deprecation")
public final class PresenterModule_ProvideWalletTransactionPresenterFactory implements Factory<WalletTransactionInterface.Presenter> {
  public final PresenterModule module;

  public PresenterModule_ProvideWalletTransactionPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public WalletTransactionInterface.Presenter get() {
    return provideWalletTransactionPresenter(module);
  }

  public static PresenterModule_ProvideWalletTransactionPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideWalletTransactionPresenterFactory(module);
  }

  /**
   * The factory method and the module method have different names; the call target is
   * walletTransactionPresenter. checkNotNullFromProvides throws NullPointerException on a null
   * result, which the shown module method cannot produce.
   */
  public static WalletTransactionInterface.Presenter provideWalletTransactionPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.walletTransactionPresenter());
  }
}
