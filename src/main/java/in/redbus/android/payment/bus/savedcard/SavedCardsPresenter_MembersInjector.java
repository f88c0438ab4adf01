/*
 * Supplies SavedCardsPresenter's @Inject field: injectMembers asks the Provider for a
 * PaymentNetworkManager and writes it into the presenter's package-visible field, which the
 * presenter's constructor triggers through the app component.
 */
package in.redbus.android.payment.bus.savedcard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.payment.PaymentNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SavedCardsPresenter_MembersInjector implements MembersInjector<SavedCardsPresenter> {
  // Queried once for every injectMembers call.
  private final Provider<PaymentNetworkManager> paymentNetworkManagerProvider;

  public SavedCardsPresenter_MembersInjector(
      Provider<PaymentNetworkManager> paymentNetworkManagerProvider) {
    this.paymentNetworkManagerProvider = paymentNetworkManagerProvider;
  }

  public static MembersInjector<SavedCardsPresenter> create(
      Provider<PaymentNetworkManager> paymentNetworkManagerProvider) {
    return new SavedCardsPresenter_MembersInjector(paymentNetworkManagerProvider);
  }

  @Override
  public void injectMembers(SavedCardsPresenter instance) {
    injectPaymentNetworkManager(instance, paymentNetworkManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.savedcard.SavedCardsPresenter.paymentNetworkManager")
  public static void injectPaymentNetworkManager(SavedCardsPresenter instance,
      PaymentNetworkManager paymentNetworkManager) {
    // Direct field write, possible because the field is package-visible and this class sits in the
    // same package.
    instance.paymentNetworkManager = paymentNetworkManager;
  }
}
