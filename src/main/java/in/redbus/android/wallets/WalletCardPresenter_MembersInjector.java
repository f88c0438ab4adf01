/*
 * Dagger-generated injector that sets the card list manager field on a WalletCardPresenter from a
 * provider, either through injectMembers or through the static helper.
 */
package in.redbus.android.wallets;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.network.WalletCardListManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletCardPresenter_MembersInjector implements MembersInjector<WalletCardPresenter> {
  public final Provider<WalletCardListManager> cardListManagerProvider;

  public WalletCardPresenter_MembersInjector(
      Provider<WalletCardListManager> cardListManagerProvider) {
    this.cardListManagerProvider = cardListManagerProvider;
  }

  public static MembersInjector<WalletCardPresenter> create(
      Provider<WalletCardListManager> cardListManagerProvider) {
    return new WalletCardPresenter_MembersInjector(cardListManagerProvider);
  }

  @Override
  public void injectMembers(WalletCardPresenter instance) {
    // The provider is queried on every injection, so whether presenters share one manager depends
    // on how it is scoped in the graph.
    injectCardListManager(instance, cardListManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.wallets.WalletCardPresenter.cardListManager")
  public static void injectCardListManager(WalletCardPresenter instance,
      WalletCardListManager cardListManager) {
    // Direct field assignment requires cardListManager to be non-private and accessible from this
    // package; the annotation records which field this method fills.
    instance.cardListManager = cardListManager;
  }
}
