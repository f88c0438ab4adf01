/*
 * Builds HotelPaymentNetworkManager instances for Dagger injection. get asks the held provider for
 * a HotelPaymentApiService on every call and passes it to newInstance, so each call yields a new
 * manager. create wraps a provider, and newInstance lets callers supply the service directly.
 */
package in.redbus.android.payment.common.Payments;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelPaymentNetworkManager_Factory implements Factory<HotelPaymentNetworkManager> {
  private final Provider<HotelPaymentApiService> hotelPaymentApiServiceProvider;

  public HotelPaymentNetworkManager_Factory(
      Provider<HotelPaymentApiService> hotelPaymentApiServiceProvider) {
    this.hotelPaymentApiServiceProvider = hotelPaymentApiServiceProvider;
  }

  @Override
  public HotelPaymentNetworkManager get() {
    return newInstance(hotelPaymentApiServiceProvider.get());
  }

  public static HotelPaymentNetworkManager_Factory create(
      Provider<HotelPaymentApiService> hotelPaymentApiServiceProvider) {
    return new HotelPaymentNetworkManager_Factory(hotelPaymentApiServiceProvider);
  }

  public static HotelPaymentNetworkManager newInstance(
      HotelPaymentApiService hotelPaymentApiService) {
    return new HotelPaymentNetworkManager(hotelPaymentApiService);
  }
}
