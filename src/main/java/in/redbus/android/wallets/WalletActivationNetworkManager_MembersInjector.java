/*
 * Sets the WalletActivationApiService field of a WalletActivationNetworkManager from a Dagger
 * provider. The manager's own injection call reaches injectMembers, which asks the provider for a
 * service and writes it through the static setter.
 */
package in.redbus.android.wallets;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills WalletActivationNetworkManager.walletActivationApiService.
 */
@DaggerGenerated
public final class WalletActivationNetworkManager_MembersInjector implements MembersInjector<WalletActivationNetworkManager> {
  /**
   * Asked once for each instance injected, so whether instances share a service depends on how the
   * provider is bound.
   */
  public final Provider<WalletActivationApiService> walletActivationApiServiceProvider;

  public WalletActivationNetworkManager_MembersInjector(Provider<WalletActivationApiService> walletActivationApiServiceProvider) {
    this.walletActivationApiServiceProvider = walletActivationApiServiceProvider;
  }

  public static MembersInjector<WalletActivationNetworkManager> create(Provider<WalletActivationApiService> walletActivationApiServiceProvider) {
    return new WalletActivationNetworkManager_MembersInjector(walletActivationApiServiceProvider);
  }

  @Override
  public void injectMembers(WalletActivationNetworkManager instance) {
    injectWalletActivationApiService(instance, walletActivationApiServiceProvider.get());
  }

  /**
   * The annotation names the field the static setter writes, which is why that field cannot be
   * private.
   */
  @InjectedFieldSignature("in.redbus.android.wallets.WalletActivationNetworkManager.walletActivationApiService")
  public static void injectWalletActivationApiService(WalletActivationNetworkManager instance, WalletActivationApiService walletActivationApiService) {
    instance.walletActivationApiService = walletActivationApiService;
  }
}
