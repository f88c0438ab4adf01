/*
 * Dagger members injector that sets the offerListManager field of OfferLabelViewPresenter. The
 * constructor and create only store the provider. Each injectMembers call gets a value from that
 * provider and assigns it straight to the field, which therefore must be visible within the
 * package rather than private.
 */
package in.redbus.android.payment.bus.otb;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.home.OfferListManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfferLabelViewPresenter_MembersInjector implements MembersInjector<OfferLabelViewPresenter> {
  private final Provider<OfferListManager> offerListManagerProvider;

  public OfferLabelViewPresenter_MembersInjector(
      Provider<OfferListManager> offerListManagerProvider) {
    this.offerListManagerProvider = offerListManagerProvider;
  }

  public static MembersInjector<OfferLabelViewPresenter> create(
      Provider<OfferListManager> offerListManagerProvider) {
    return new OfferLabelViewPresenter_MembersInjector(offerListManagerProvider);
  }

  @Override
  public void injectMembers(OfferLabelViewPresenter instance) {
    injectOfferListManager(instance, offerListManagerProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.otb.OfferLabelViewPresenter.offerListManager")
  public static void injectOfferListManager(OfferLabelViewPresenter instance,
      OfferListManager offerListManager) {
    // A direct field write with no checks, so a null from the provider is stored as it is.
    instance.offerListManager = offerListManager;
  }
}
