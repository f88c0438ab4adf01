/*
 * A Dagger Factory for WalletTransactionHistoryNetworkManager: each get() call runs the
 * AndroidModule provider method again, so every call yields whatever that method builds, here a
 * new instance.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.network.WalletTransactionHistoryNetworkManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvideWalletTransactionHistoryNetworkManagerFactory implements Factory<WalletTransactionHistoryNetworkManager> {
  public final AndroidModule module;

  public AndroidModule_ProvideWalletTransactionHistoryNetworkManagerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public WalletTransactionHistoryNetworkManager get() {
    return provideWalletTransactionHistoryNetworkManager(module);
  }

  public static AndroidModule_ProvideWalletTransactionHistoryNetworkManagerFactory create(
      AndroidModule module) {
    return new AndroidModule_ProvideWalletTransactionHistoryNetworkManagerFactory(module);
  }

  // Used by get() and also callable directly; a null result from the module method is rejected
  // with an exception instead of being injected.
  public static WalletTransactionHistoryNetworkManager provideWalletTransactionHistoryNetworkManager(
      AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletTransactionHistoryNetworkManager());
  }
}
