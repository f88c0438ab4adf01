/*
 * Dagger factory for RedHotelDetailNetworkManager. get takes a RedHotelDetailApiService from the
 * provider on each call and hands it to newInstance, which constructs a fresh manager, so repeated
 * calls give separate instances.
 */
package in.redbus.android.hotel.details;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedHotelDetailNetworkManager_Factory
    implements Factory<RedHotelDetailNetworkManager> {
  private final Provider<RedHotelDetailApiService> apiServiceProvider;

  public RedHotelDetailNetworkManager_Factory(
      Provider<RedHotelDetailApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RedHotelDetailNetworkManager get() {
    return newInstance(apiServiceProvider.get());
  }

  public static RedHotelDetailNetworkManager_Factory create(
      Provider<RedHotelDetailApiService> apiServiceProvider) {
    return new RedHotelDetailNetworkManager_Factory(apiServiceProvider);
  }

  public static RedHotelDetailNetworkManager newInstance(
      RedHotelDetailApiService apiService) {
    return new RedHotelDetailNetworkManager(apiService);
  }
}
