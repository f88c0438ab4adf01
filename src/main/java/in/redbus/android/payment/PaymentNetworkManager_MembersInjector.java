/*
 * Sets the two service fields of a PaymentNetworkManager from providers stored at construction.
 * create or the constructor keeps the providers; injectMembers pulls one value from each and
 * passes it to the static setters. Those setters assign the manager's fields directly, so the
 * fields must be visible within this package rather than private.
 */
package in.redbus.android.payment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.payment.polling.PaymentInstrumentsApiService;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentNetworkManager_MembersInjector implements MembersInjector<PaymentNetworkManager> {
  /**
   * Queried once per injectMembers call; whether that yields a fresh or a shared service depends
   * on how the provider is bound.
   */
  private final Provider<PaymentApiService> paymentApiServiceProvider;

  private final Provider<PaymentInstrumentsApiService> paymentInstrumentsApiServiceProvider;

  public PaymentNetworkManager_MembersInjector(
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<PaymentInstrumentsApiService> paymentInstrumentsApiServiceProvider) {
    this.paymentApiServiceProvider = paymentApiServiceProvider;
    this.paymentInstrumentsApiServiceProvider = paymentInstrumentsApiServiceProvider;
  }

  public static MembersInjector<PaymentNetworkManager> create(
      Provider<PaymentApiService> paymentApiServiceProvider,
      Provider<PaymentInstrumentsApiService> paymentInstrumentsApiServiceProvider) {
    return new PaymentNetworkManager_MembersInjector(
        paymentApiServiceProvider, paymentInstrumentsApiServiceProvider);
  }

  @Override
  public void injectMembers(PaymentNetworkManager instance) {
    // Fields are filled in declaration order, payment API service first, and neither setter checks
    // for null.
    injectPaymentApiService(instance, paymentApiServiceProvider.get());
    injectPaymentInstrumentsApiService(instance, paymentInstrumentsApiServiceProvider.get());
  }

  /**
   * Static, so it can set this single field without building an injector.
   */
  @InjectedFieldSignature("in.redbus.android.payment.PaymentNetworkManager.paymentApiService")
  public static void injectPaymentApiService(
      PaymentNetworkManager instance, PaymentApiService paymentApiService) {
    instance.paymentApiService = paymentApiService;
  }

  @InjectedFieldSignature("in.redbus.android.payment.PaymentNetworkManager.paymentInstrumentsApiService")
  public static void injectPaymentInstrumentsApiService(
      PaymentNetworkManager instance,
      PaymentInstrumentsApiService paymentInstrumentsApiService) {
    instance.paymentInstrumentsApiService = paymentInstrumentsApiService;
  }
}
