/*
 * Sets the network manager field on a HotelPaymentPresenter by calling a provider's get at each
 * injection. The instance method rejects a null target with a NullPointerException, and the static
 * helper performs the same assignment with a provider passed in by the caller.
 */
package in.redbus.android.payment.common.Payments;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelPaymentPresenter_MembersInjector implements MembersInjector<HotelPaymentPresenter> {
  private final Provider<HotelPaymentNetworkManager> hotelPaymentNetworkManagerProvider;

  public HotelPaymentPresenter_MembersInjector(
      Provider<HotelPaymentNetworkManager> hotelPaymentNetworkManagerProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider gets through and
    // fails later at get.
    assert hotelPaymentNetworkManagerProvider != null;
    this.hotelPaymentNetworkManagerProvider = hotelPaymentNetworkManagerProvider;
  }

  public static MembersInjector<HotelPaymentPresenter> create(
      Provider<HotelPaymentNetworkManager> hotelPaymentNetworkManagerProvider) {
    return new HotelPaymentPresenter_MembersInjector(hotelPaymentNetworkManagerProvider);
  }

  @Override
  public void injectMembers(HotelPaymentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hotelPaymentNetworkManager = hotelPaymentNetworkManagerProvider.get();
  }

  public static void injectHotelPaymentNetworkManager(HotelPaymentPresenter instance,
      Provider<HotelPaymentNetworkManager> hotelPaymentNetworkManagerProvider) {
    // There is no null check on instance here, so a null target fails on the field write.
    instance.hotelPaymentNetworkManager = hotelPaymentNetworkManagerProvider.get();
  }
}
