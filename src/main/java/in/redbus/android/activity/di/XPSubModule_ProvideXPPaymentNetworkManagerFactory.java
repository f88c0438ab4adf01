/*
 * Dagger factory that supplies the payment network manager by delegating to the module's provider
 * method. Each get() first resolves a session service from the injected provider, then hands it
 * with the module to the static provide method. That method rejects a null result before returning
 * it. The static create and provide methods let the factory be built, or the module method be
 * called, without an existing instance.
 */
package in.redbus.android.activity.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.activity.networkManager.XPPaymentNetworkManager;
import in.redbus.android.activity.service.XPPaymentSessionService;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings("rawtypes")
public final class XPSubModule_ProvideXPPaymentNetworkManagerFactory
    implements Factory<XPPaymentNetworkManager> {
  private final XPSubModule module;

  private final Provider<XPPaymentSessionService> xpPaymentSessionServiceProvider;

  public XPSubModule_ProvideXPPaymentNetworkManagerFactory(
      XPSubModule module,
      Provider<XPPaymentSessionService> xpPaymentSessionServiceProvider) {
    this.module = module;
    this.xpPaymentSessionServiceProvider = xpPaymentSessionServiceProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public XPPaymentNetworkManager get() {
    // The session service is resolved on every call, so whether it is shared or new follows
    // whatever that provider returns.
    return provideXPPaymentNetworkManager(module, xpPaymentSessionServiceProvider.get());
  }

  public static XPSubModule_ProvideXPPaymentNetworkManagerFactory create(
      XPSubModule module,
      Provider<XPPaymentSessionService> xpPaymentSessionServiceProvider) {
    return new XPSubModule_ProvideXPPaymentNetworkManagerFactory(module, xpPaymentSessionServiceProvider);
  }

  public static XPPaymentNetworkManager provideXPPaymentNetworkManager(
      XPSubModule instance,
      XPPaymentSessionService xpPaymentSessionService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because that provider method is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideXPPaymentNetworkManager(xpPaymentSessionService));
  }
}
