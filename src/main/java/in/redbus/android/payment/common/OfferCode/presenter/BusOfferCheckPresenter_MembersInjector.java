/*
 * Supplies the PaymentNetworkManager dependency to a BusOfferCheckPresenter for Dagger. The
 * injector holds a Provider, and injectMembers asks it for an instance and writes it into the
 * presenter's package-visible paymentNetworkManager field. The static injectPaymentNetworkManager
 * performs that field write by itself, so it can be called with any instance directly.
 */
package in.redbus.android.payment.common.OfferCode.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.payment.PaymentNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class BusOfferCheckPresenter_MembersInjector implements MembersInjector<BusOfferCheckPresenter> {
  private final Provider<PaymentNetworkManager> paymentNetworkManagerProvider;

  public BusOfferCheckPresenter_MembersInjector(
      Provider<PaymentNetworkManager> paymentNetworkManagerProvider) {
    this.paymentNetworkManagerProvider = paymentNetworkManagerProvider;
  }

  public static MembersInjector<BusOfferCheckPresenter> create(
      Provider<PaymentNetworkManager> paymentNetworkManagerProvider) {
    return new BusOfferCheckPresenter_MembersInjector(paymentNetworkManagerProvider);
  }

  @Override
  public void injectMembers(BusOfferCheckPresenter instance) {
    // Calls get() on each injection; whether that yields a shared instance depends on the
    // provider's scope.
    injectPaymentNetworkManager(instance, paymentNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter.paymentNetworkManager")
  public static void injectPaymentNetworkManager(BusOfferCheckPresenter instance,
      PaymentNetworkManager paymentNetworkManager) {
    instance.paymentNetworkManager = paymentNetworkManager;
  }
}
