/*
 * Dagger member injector for OfferListManager. On each injectMembers call it takes an
 * OffersListService from its provider and writes it into the target's package-visible field.
 */
package in.redbus.android.busBooking.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OfferListManager_MembersInjector implements MembersInjector<OfferListManager> {
  public final Provider<OffersListService> offersListServiceProvider;

  public OfferListManager_MembersInjector(Provider<OffersListService> offersListServiceProvider) {
    this.offersListServiceProvider = offersListServiceProvider;
  }

  public static MembersInjector<OfferListManager> create(
      Provider<OffersListService> offersListServiceProvider) {
    return new OfferListManager_MembersInjector(offersListServiceProvider);
  }

  @Override
  public void injectMembers(OfferListManager instance) {
    // The provider is asked again on every injection, so whether instances are shared depends on
    // the provider's scope.
    injectOfferListService(instance, offersListServiceProvider.get());
  }

  /**
   * The annotation records the exact field this static setter writes, and Dagger uses it to match
   * the field to its binding.
   */
  @InjectedFieldSignature("in.redbus.android.busBooking.home.OfferListManager.offerListService")
  public static void injectOfferListService(
      OfferListManager instance, OffersListService offerListService) {
    instance.offerListService = offerListService;
  }
}
