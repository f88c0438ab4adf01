/*
 * Supplies the wallet card presenter from the module's walletCardPresenter, which needs no other
 * dependency; get() and the static method both pass the result through a null check that throws a
 * NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.wallets.WalletCardInterface;
import javax.inject.Provider;

@DaggerGenerated
public final class PresenterModule_ProvidesWalletCardPresenterFactory implements Factory<WalletCardInterface.Presenter> {
  public final PresenterModule module;

  public PresenterModule_ProvidesWalletCardPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public WalletCardInterface.Presenter get() {
    // Nothing is cached, so each get() asks the module again.
    return providesWalletCardPresenter(module);
  }

  public static PresenterModule_ProvidesWalletCardPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvidesWalletCardPresenterFactory(module);
  }

  public static WalletCardInterface.Presenter providesWalletCardPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.walletCardPresenter());
  }
}
