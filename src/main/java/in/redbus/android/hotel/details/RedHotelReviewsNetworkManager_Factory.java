/*
 * Dagger factory for RedHotelReviewsNetworkManager. get takes a RedHotelReviewsApiService from the
 * provider on each call and hands it to newInstance, which constructs a fresh manager, so repeated
 * calls give separate instances.
 */
package in.redbus.android.hotel.details;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedHotelReviewsNetworkManager_Factory
    implements Factory<RedHotelReviewsNetworkManager> {
  private final Provider<RedHotelReviewsApiService> apiServiceProvider;

  public RedHotelReviewsNetworkManager_Factory(
      Provider<RedHotelReviewsApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RedHotelReviewsNetworkManager get() {
    return newInstance(apiServiceProvider.get());
  }

  public static RedHotelReviewsNetworkManager_Factory create(
      Provider<RedHotelReviewsApiService> apiServiceProvider) {
    return new RedHotelReviewsNetworkManager_Factory(apiServiceProvider);
  }

  public static RedHotelReviewsNetworkManager newInstance(
      RedHotelReviewsApiService apiService) {
    return new RedHotelReviewsNetworkManager(apiService);
  }
}
