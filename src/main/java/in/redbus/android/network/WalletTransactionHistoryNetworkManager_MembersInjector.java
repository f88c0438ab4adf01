/*
 * Dagger injector that fills WalletTransactionHistoryNetworkManager's transactionService field
 * from a Provider. create wraps the provider, and injectMembers asks it for a service and passes
 * the service to the static helper that assigns the field.
 */
package in.redbus.android.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.wallets.WalletTransactionService;

import javax.inject.Provider;

@DaggerGenerated
public final class WalletTransactionHistoryNetworkManager_MembersInjector implements MembersInjector<WalletTransactionHistoryNetworkManager> {
  public final Provider<WalletTransactionService> transactionServiceProvider;

  public WalletTransactionHistoryNetworkManager_MembersInjector(
      Provider<WalletTransactionService> transactionServiceProvider) {
    this.transactionServiceProvider = transactionServiceProvider;
  }

  public static MembersInjector<WalletTransactionHistoryNetworkManager> create(
      Provider<WalletTransactionService> transactionServiceProvider) {
    return new WalletTransactionHistoryNetworkManager_MembersInjector(transactionServiceProvider);
  }

  @Override
  public void injectMembers(WalletTransactionHistoryNetworkManager instance) {
    // A new get() happens for each instance injected; the provider's scope decides whether the
    // same service comes back.
    injectTransactionService(instance, transactionServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.network.WalletTransactionHistoryNetworkManager.transactionService")
  public static void injectTransactionService(WalletTransactionHistoryNetworkManager instance,
      WalletTransactionService transactionService) {
    // Assigns the field directly and calls no setter, so the field must remain non-private and in
    // this package.
    instance.transactionService = transactionService;
  }
}
