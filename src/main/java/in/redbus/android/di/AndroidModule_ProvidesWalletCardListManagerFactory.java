/*
 * A Dagger Factory that delegates each get() to AndroidModule.providesWalletCardListManager, so
 * every request receives a fresh WalletCardListManager.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.network.WalletCardListManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidModule_ProvidesWalletCardListManagerFactory implements Factory<WalletCardListManager> {
  public final AndroidModule module;

  public AndroidModule_ProvidesWalletCardListManagerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public WalletCardListManager get() {
    return providesWalletCardListManager(module);
  }

  public static AndroidModule_ProvidesWalletCardListManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesWalletCardListManagerFactory(module);
  }

  // A null from the provider method is turned into an immediate exception instead of an injected
  // null.
  public static WalletCardListManager providesWalletCardListManager(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesWalletCardListManager());
  }
}
