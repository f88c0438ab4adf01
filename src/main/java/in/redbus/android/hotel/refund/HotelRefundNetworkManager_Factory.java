/*
 * Dagger factory for HotelRefundNetworkManager. get takes a HotelRefundApiService from the
 * provider on each call and passes it to newInstance, which constructs a new manager each time.
 */
package in.redbus.android.hotel.refund;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelRefundNetworkManager_Factory
    implements Factory<HotelRefundNetworkManager> {
  private final Provider<HotelRefundApiService> apiServiceProvider;

  public HotelRefundNetworkManager_Factory(Provider<HotelRefundApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HotelRefundNetworkManager get() {
    return newInstance(apiServiceProvider.get());
  }

  public static HotelRefundNetworkManager_Factory create(
      Provider<HotelRefundApiService> apiServiceProvider) {
    return new HotelRefundNetworkManager_Factory(apiServiceProvider);
  }

  public static HotelRefundNetworkManager newInstance(
      HotelRefundApiService apiService) {
    return new HotelRefundNetworkManager(apiService);
  }
}
