/*
 * Fills KibanaLogger through injectMembers, which takes a PaymentApiService from the provider each
 * time it runs. The field is assigned directly, so it cannot be private. The static
 * injectPaymentApiService sets it without building an injector.
 */
package in.redbus.android.payment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills KibanaLogger.paymentApiService.
 */
@DaggerGenerated
public final class KibanaLogger_MembersInjector implements MembersInjector<KibanaLogger> {
  public final Provider<PaymentApiService> paymentApiServiceProvider;

  public KibanaLogger_MembersInjector(Provider<PaymentApiService> paymentApiServiceProvider) {
    this.paymentApiServiceProvider = paymentApiServiceProvider;
  }

  public static MembersInjector<KibanaLogger> create(Provider<PaymentApiService> paymentApiServiceProvider) {
    return new KibanaLogger_MembersInjector(paymentApiServiceProvider);
  }

  @Override
  public void injectMembers(KibanaLogger instance) {
    injectPaymentApiService(instance, paymentApiServiceProvider.get());
  }

  /**
   * The annotation names the field this method writes.
   */
  @InjectedFieldSignature("in.redbus.android.payment.KibanaLogger.paymentApiService")
  public static void injectPaymentApiService(KibanaLogger instance, PaymentApiService paymentApiService) {
    instance.paymentApiService = paymentApiService;
  }
}
