/*
 * Dagger members injector that sets RedBusWalletPresenter's paymentNetworkManager field from a
 * provider. create wraps the provider, and injectMembers takes one manager from it and passes it
 * to the static injectPaymentNetworkManager, which writes the field directly.
 */
package in.redbus.android.payment.bus.wallet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import in.redbus.android.payment.PaymentNetworkManager;
import javax.inject.Provider;

@DaggerGenerated
public final class RedBusWalletPresenter_MembersInjector implements MembersInjector<RedBusWalletPresenter> {
  private final Provider<PaymentNetworkManager> paymentNetworkManagerProvider;

  public RedBusWalletPresenter_MembersInjector(
      Provider<PaymentNetworkManager> paymentNetworkManagerProvider) {
    this.paymentNetworkManagerProvider = paymentNetworkManagerProvider;
  }

  public static MembersInjector<RedBusWalletPresenter> create(
      Provider<PaymentNetworkManager> paymentNetworkManagerProvider) {
    return new RedBusWalletPresenter_MembersInjector(paymentNetworkManagerProvider);
  }

  @Override
  public void injectMembers(RedBusWalletPresenter instance) {
    // The provider is asked on every call, so whether presenters share one manager depends on its
    // binding's scope.
    injectPaymentNetworkManager(instance, paymentNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.wallet.RedBusWalletPresenter.paymentNetworkManager")
  public static void injectPaymentNetworkManager(RedBusWalletPresenter instance,
      PaymentNetworkManager paymentNetworkManager) {
    // Direct assignment works only while the field stays package-private in this same package.
    instance.paymentNetworkManager = paymentNetworkManager;
  }
}
