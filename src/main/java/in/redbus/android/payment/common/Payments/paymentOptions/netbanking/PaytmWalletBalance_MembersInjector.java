/*
 * Dagger-generated injector that fills the paymentApiService field of PaytmWalletBalance.
 * injectMembers takes a service from the provider and assigns it through the static
 * injectPaymentApiService, which a component can also call directly with a service it already
 * holds.
 */
package in.redbus.android.payment.common.Payments.paymentOptions.netbanking;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import in.redbus.android.payment.PaymentApiService;
import javax.inject.Provider;

@DaggerGenerated
public final class PaytmWalletBalance_MembersInjector implements MembersInjector<PaytmWalletBalance> {
  private final Provider<PaymentApiService> paymentApiServiceProvider;

  public PaytmWalletBalance_MembersInjector(Provider<PaymentApiService> paymentApiServiceProvider) {
    this.paymentApiServiceProvider = paymentApiServiceProvider;
  }

  public static MembersInjector<PaytmWalletBalance> create(
      Provider<PaymentApiService> paymentApiServiceProvider) {
    return new PaytmWalletBalance_MembersInjector(paymentApiServiceProvider);
  }

  @Override
  public void injectMembers(PaytmWalletBalance instance) {
    // get() runs once for each injected object, so whether objects share one service depends on
    // the provider's binding.
    injectPaymentApiService(instance, paymentApiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.common.Payments.paymentOptions.netbanking.PaytmWalletBalance.paymentApiService")
  public static void injectPaymentApiService(PaytmWalletBalance instance,
      PaymentApiService paymentApiService) {
    instance.paymentApiService = paymentApiService;
  }
}
