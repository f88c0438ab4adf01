/*
 * Sets the tripRatingService field of an existing TripRatingNetworkManagerImpl. injectMembers gets
 * a service from tripRatingServiceProvider and passes it to the static setter. The instance stays
 * without its service until this runs.
 */
package in.redbus.android.feedback.network;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripRatingNetworkManagerImpl_MembersInjector implements MembersInjector<TripRatingNetworkManagerImpl> {
  private final Provider<TripRatingService> tripRatingServiceProvider;

  public TripRatingNetworkManagerImpl_MembersInjector(
      Provider<TripRatingService> tripRatingServiceProvider) {
    this.tripRatingServiceProvider = tripRatingServiceProvider;
  }

  public static MembersInjector<TripRatingNetworkManagerImpl> create(
      Provider<TripRatingService> tripRatingServiceProvider) {
    return new TripRatingNetworkManagerImpl_MembersInjector(tripRatingServiceProvider);
  }

  @Override
  public void injectMembers(TripRatingNetworkManagerImpl instance) {
    // A fresh provider lookup happens for each instance injected; this class keeps no service of
    // its own.
    injectTripRatingService(instance, tripRatingServiceProvider.get());
  }

  public static void injectTripRatingService(TripRatingNetworkManagerImpl instance,
      TripRatingService tripRatingService) {
    // Overwrites any value the field held before, because injection assigns it directly.
    instance.tripRatingService = tripRatingService;
  }
}
