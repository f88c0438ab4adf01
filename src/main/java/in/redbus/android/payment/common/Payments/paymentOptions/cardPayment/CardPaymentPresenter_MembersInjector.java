/*
 * Fills CardPaymentPresenter's paymentNetworkManager by assigning the field directly, which
 * requires the field to stay non-private and in this package. create wraps a provider, and
 * injectMembers asks that provider for a value on each injection. The static
 * injectPaymentNetworkManager can also be called by itself to set the field without a provider.
 */
package in.redbus.android.payment.common.Payments.paymentOptions.cardPayment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.payment.PaymentNetworkManager;

import javax.inject.Provider;

/**
 * Dagger members injector that fills CardPaymentPresenter.paymentNetworkManager.
 */
@DaggerGenerated
public final class CardPaymentPresenter_MembersInjector implements MembersInjector<CardPaymentPresenter> {
  public final Provider<PaymentNetworkManager> paymentNetworkManagerProvider;

  public CardPaymentPresenter_MembersInjector(Provider<PaymentNetworkManager> paymentNetworkManagerProvider) {
    this.paymentNetworkManagerProvider = paymentNetworkManagerProvider;
  }

  public static MembersInjector<CardPaymentPresenter> create(Provider<PaymentNetworkManager> paymentNetworkManagerProvider) {
    return new CardPaymentPresenter_MembersInjector(paymentNetworkManagerProvider);
  }

  @Override
  public void injectMembers(CardPaymentPresenter instance) {
    // Calls get() on every injection; whether each call returns a fresh manager depends on how the
    // provider is scoped.
    injectPaymentNetworkManager(instance, paymentNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardPaymentPresenter.paymentNetworkManager")
  public static void injectPaymentNetworkManager(CardPaymentPresenter instance, PaymentNetworkManager paymentNetworkManager) {
    instance.paymentNetworkManager = paymentNetworkManager;
  }
}
