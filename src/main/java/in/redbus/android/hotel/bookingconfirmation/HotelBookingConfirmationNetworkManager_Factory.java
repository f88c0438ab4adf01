/*
 * Dagger factory that builds a HotelBookingConfirmationNetworkManager from an API service held
 * behind a Provider. get reads the provider on every call and passes the service to newInstance,
 * which calls the constructor, so each call returns a new manager. create and newInstance let
 * callers build the factory or the manager directly.
 */
package in.redbus.android.hotel.bookingconfirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelBookingConfirmationNetworkManager_Factory
    implements Factory<HotelBookingConfirmationNetworkManager> {
  private final Provider<HotelBookingConfirmationApiService> apiServiceProvider;

  public HotelBookingConfirmationNetworkManager_Factory(
      Provider<HotelBookingConfirmationApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HotelBookingConfirmationNetworkManager get() {
    return newInstance(apiServiceProvider.get());
  }

  public static HotelBookingConfirmationNetworkManager_Factory create(
      Provider<HotelBookingConfirmationApiService> apiServiceProvider) {
    return new HotelBookingConfirmationNetworkManager_Factory(apiServiceProvider);
  }

  public static HotelBookingConfirmationNetworkManager newInstance(
      HotelBookingConfirmationApiService apiService) {
    return new HotelBookingConfirmationNetworkManager(apiService);
  }
}
