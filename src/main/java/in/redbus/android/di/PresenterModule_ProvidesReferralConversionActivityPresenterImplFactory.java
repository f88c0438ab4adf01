/*
 * Supplies the referral conversion presenter by passing a WalletTransactionHistoryNetworkManager,
 * taken from its provider, to the module's referralConversionActivityPresenter. create builds the
 * factory, and get() resolves the dependency and calls the static method. The null check sits in
 * that static method, so both paths fail the same way when the module returns null.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.network.WalletTransactionHistoryNetworkManager;
import in.redbus.android.referral.ReferralConversionActivityPresenterImpl;
import javax.inject.Provider;

@DaggerGenerated
public final class PresenterModule_ProvidesReferralConversionActivityPresenterImplFactory implements Factory<ReferralConversionActivityPresenterImpl> {
  public final PresenterModule module;

  public final Provider<WalletTransactionHistoryNetworkManager> walletTransactionHistoryNetworkManagerProvider;

  public PresenterModule_ProvidesReferralConversionActivityPresenterImplFactory(PresenterModule module, Provider<WalletTransactionHistoryNetworkManager> walletTransactionHistoryNetworkManagerProvider) {
    this.module = module;
    this.walletTransactionHistoryNetworkManagerProvider = walletTransactionHistoryNetworkManagerProvider;
  }

  @Override
  public ReferralConversionActivityPresenterImpl get() {
    // The provider is read only here, inside get(), so the network manager is resolved on each
    // request rather than when the factory is built.
    return providesReferralConversionActivityPresenterImpl(module, walletTransactionHistoryNetworkManagerProvider.get());
  }

  public static PresenterModule_ProvidesReferralConversionActivityPresenterImplFactory create(PresenterModule module, Provider<WalletTransactionHistoryNetworkManager> walletTransactionHistoryNetworkManagerProvider) {
    return new PresenterModule_ProvidesReferralConversionActivityPresenterImplFactory(module, walletTransactionHistoryNetworkManagerProvider);
  }

  public static ReferralConversionActivityPresenterImpl providesReferralConversionActivityPresenterImpl(PresenterModule instance, WalletTransactionHistoryNetworkManager walletTransactionHistoryNetworkManager) {
    // Throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.referralConversionActivityPresenter(walletTransactionHistoryNetworkManager));
  }
}
