/*
 * Dagger factory that builds the payment network manager by calling its constructor directly, with
 * no module method involved. get() resolves a session service from the provider and passes it to
 * newInstance. Because it also yields a network manager, it sits beside the module-based factory;
 * which one runs depends on the component's bindings.
 */
package in.redbus.android.activity.networkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import in.redbus.android.activity.service.XPPaymentSessionService;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings("rawtypes")
public final class XPPaymentNetworkManager_Factory implements Factory<XPPaymentNetworkManager> {
  private final Provider<XPPaymentSessionService> xpPaymentSessionServiceProvider;

  public XPPaymentNetworkManager_Factory(
      Provider<XPPaymentSessionService> xpPaymentSessionServiceProvider) {
    this.xpPaymentSessionServiceProvider = xpPaymentSessionServiceProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public XPPaymentNetworkManager get() {
    return newInstance(xpPaymentSessionServiceProvider.get());
  }

  public static XPPaymentNetworkManager_Factory create(
      Provider<XPPaymentSessionService> xpPaymentSessionServiceProvider) {
    return new XPPaymentNetworkManager_Factory(xpPaymentSessionServiceProvider);
  }

  public static XPPaymentNetworkManager newInstance(XPPaymentSessionService xpPaymentSessionService) {
    // No null check on the result here, since a constructor call cannot return null.
    return new XPPaymentNetworkManager(xpPaymentSessionService);
  }
}
