/*
 * Dagger-generated injector that sets the presenter field on a WalletCardFragment from a provider.
 */
package in.redbus.android.wallets;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletCardFragment_MembersInjector implements MembersInjector<WalletCardFragment> {
  public final Provider<WalletCardInterface.Presenter> presenterProvider;

  public WalletCardFragment_MembersInjector(
      Provider<WalletCardInterface.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletCardFragment> create(
      Provider<WalletCardInterface.Presenter> presenterProvider) {
    return new WalletCardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletCardFragment instance) {
    // The provider is asked on each injection, so whether fragments share a presenter depends on
    // the binding's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.wallets.WalletCardFragment.presenter")
  public static void injectPresenter(WalletCardFragment instance,
      WalletCardInterface.Presenter presenter) {
    // Writes the field directly, so the presenter field must stay non-private and visible to this
    // package.
    instance.presenter = presenter;
  }
}
