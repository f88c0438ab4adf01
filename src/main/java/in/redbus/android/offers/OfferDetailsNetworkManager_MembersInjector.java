/*
 * Dagger members injector that fills the offerDetailsApiService field of an already constructed
 * OfferDetailsNetworkManager. injectMembers pulls a value from the held Provider on each call and
 * passes it to the static setter, which writes the field directly.
 */
package in.redbus.android.offers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfferDetailsNetworkManager_MembersInjector implements MembersInjector<OfferDetailsNetworkManager> {
  public final Provider<OfferDetailsApiService> offerDetailsApiServiceProvider;

  public OfferDetailsNetworkManager_MembersInjector(
      Provider<OfferDetailsApiService> offerDetailsApiServiceProvider) {
    this.offerDetailsApiServiceProvider = offerDetailsApiServiceProvider;
  }

  public static MembersInjector<OfferDetailsNetworkManager> create(
      Provider<OfferDetailsApiService> offerDetailsApiServiceProvider) {
    return new OfferDetailsNetworkManager_MembersInjector(offerDetailsApiServiceProvider);
  }

  @Override
  public void injectMembers(OfferDetailsNetworkManager instance) {
    // Provider.get runs on every call, so whether instances share one service depends on how the
    // provider's binding is scoped.
    injectOfferDetailsApiService(instance, offerDetailsApiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.offers.OfferDetailsNetworkManager.offerDetailsApiService")
  public static void injectOfferDetailsApiService(OfferDetailsNetworkManager instance,
      OfferDetailsApiService offerDetailsApiService) {
    // This is a plain field write, so the target field must not be private.
    instance.offerDetailsApiService = offerDetailsApiService;
  }
}
