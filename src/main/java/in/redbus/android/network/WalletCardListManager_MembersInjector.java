/*
 * Dagger injector that fills WalletCardListManager's walletCardListService field from a Provider.
 * create builds it, and injectMembers does the assignment through the static helper.
 */
package in.redbus.android.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.wallets.WalletCardListService;

import javax.inject.Provider;

@DaggerGenerated
public final class WalletCardListManager_MembersInjector implements MembersInjector<WalletCardListManager> {
  public final Provider<WalletCardListService> walletCardListServiceProvider;

  public WalletCardListManager_MembersInjector(
      Provider<WalletCardListService> walletCardListServiceProvider) {
    this.walletCardListServiceProvider = walletCardListServiceProvider;
  }

  public static MembersInjector<WalletCardListManager> create(
      Provider<WalletCardListService> walletCardListServiceProvider) {
    return new WalletCardListManager_MembersInjector(walletCardListServiceProvider);
  }

  @Override
  public void injectMembers(WalletCardListManager instance) {
    // get is called on every injection, so whether instances are shared depends on the binding's
    // scope, not on this class.
    injectWalletCardListService(instance, walletCardListServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.network.WalletCardListManager.walletCardListService")
  public static void injectWalletCardListService(WalletCardListManager instance,
      WalletCardListService walletCardListService) {
    // Writes the field directly, so the field must stay visible from this package.
    instance.walletCardListService = walletCardListService;
  }
}
