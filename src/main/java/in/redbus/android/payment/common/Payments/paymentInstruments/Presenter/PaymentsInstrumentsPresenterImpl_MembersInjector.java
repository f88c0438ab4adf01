/*
 * Fills the two injected fields of a PaymentsInstrumentsPresenterImpl: the network manager that
 * loads payment options and checks OLA Money, and the LazyPay network manager. injectMembers draws
 * one instance from each provider and writes it through the matching static setter. Both fields
 * are null until the presenter's constructor has made its inject call on the app component.
 */
package in.redbus.android.payment.common.Payments.paymentInstruments.Presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import in.redbus.android.payment.PaymentNetworkManager;
import in.redbus.android.payment.lazypay.LazyPayNetworkManager;
import javax.inject.Provider;

@DaggerGenerated
public final class PaymentsInstrumentsPresenterImpl_MembersInjector implements MembersInjector<PaymentsInstrumentsPresenterImpl> {
  /**
   * Each provider is asked once per injection, so the presenter gets whatever instance the
   * binding's scope yields.
   */
  private final Provider<PaymentNetworkManager> paymentNetworkManagerProvider;

  private final Provider<LazyPayNetworkManager> lazyPayNetworkManagerProvider;

  public PaymentsInstrumentsPresenterImpl_MembersInjector(
      Provider<PaymentNetworkManager> paymentNetworkManagerProvider,
      Provider<LazyPayNetworkManager> lazyPayNetworkManagerProvider) {
    this.paymentNetworkManagerProvider = paymentNetworkManagerProvider;
    this.lazyPayNetworkManagerProvider = lazyPayNetworkManagerProvider;
  }

  public static MembersInjector<PaymentsInstrumentsPresenterImpl> create(
      Provider<PaymentNetworkManager> paymentNetworkManagerProvider,
      Provider<LazyPayNetworkManager> lazyPayNetworkManagerProvider) {
    return new PaymentsInstrumentsPresenterImpl_MembersInjector(paymentNetworkManagerProvider, lazyPayNetworkManagerProvider);
  }

  @Override
  public void injectMembers(PaymentsInstrumentsPresenterImpl instance) {
    // The two writes are independent of each other, so their order does not matter.
    injectPaymentNetworkManager(instance, paymentNetworkManagerProvider.get());
    injectLazyPayNetworkManager(instance, lazyPayNetworkManagerProvider.get());
  }

  /**
   * The annotation records, by full name, the field this static setter writes; the assignment
   * below compiles only while that field stays non-private in the presenter's package.
   */
  @InjectedFieldSignature("in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl.paymentNetworkManager")
  public static void injectPaymentNetworkManager(PaymentsInstrumentsPresenterImpl instance,
      PaymentNetworkManager paymentNetworkManager) {
    instance.paymentNetworkManager = paymentNetworkManager;
  }

  @InjectedFieldSignature("in.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl.lazyPayNetworkManager")
  public static void injectLazyPayNetworkManager(PaymentsInstrumentsPresenterImpl instance,
      LazyPayNetworkManager lazyPayNetworkManager) {
    instance.lazyPayNetworkManager = lazyPayNetworkManager;
  }
}
