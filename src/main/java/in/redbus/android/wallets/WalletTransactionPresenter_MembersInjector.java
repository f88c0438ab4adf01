/*
 * Sets the manager field of a WalletTransactionPresenter: injectMembers pulls a
 * WalletTransactionHistoryNetworkManager from the held provider on each call and passes it to
 * injectManager, which assigns it. create only wraps a provider in a new injector.
 */
package in.redbus.android.wallets;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.network.WalletTransactionHistoryNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletTransactionPresenter_MembersInjector implements MembersInjector<WalletTransactionPresenter> {
  public final Provider<WalletTransactionHistoryNetworkManager> managerProvider;

  public WalletTransactionPresenter_MembersInjector(
      Provider<WalletTransactionHistoryNetworkManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<WalletTransactionPresenter> create(
      Provider<WalletTransactionHistoryNetworkManager> managerProvider) {
    return new WalletTransactionPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(WalletTransactionPresenter instance) {
    // Calling get here rather than in the constructor puts off obtaining the manager until an
    // instance is actually injected.
    injectManager(instance, managerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.wallets.WalletTransactionPresenter.manager")
  public static void injectManager(WalletTransactionPresenter instance,
      WalletTransactionHistoryNetworkManager manager) {
    // Assigns the field directly, which compiles only while manager is not private.
    instance.manager = manager;
  }
}
