/*
 * Sets the ratingReviewService field of a RatingReviewRepositoryImpl after construction, taking
 * the service from a provider each time injectMembers is invoked.
 */
package in.redbus.android.busBooking.ratingAndReview.repository;

import dagger.MembersInjector;

import in.redbus.android.busBooking.ratingAndReview.repository.remote.RatingReviewService;

import javax.inject.Provider;

public final class RatingReviewRepositoryImpl_MembersInjector implements MembersInjector<RatingReviewRepositoryImpl> {
  private final Provider<RatingReviewService> ratingReviewServiceProvider;

  public RatingReviewRepositoryImpl_MembersInjector(
      Provider<RatingReviewService> ratingReviewServiceProvider) {
    this.ratingReviewServiceProvider = ratingReviewServiceProvider;
  }

  /**
   * Equivalent to calling the constructor; both just keep the provider for later injectMembers
   * calls.
   */
  public static MembersInjector<RatingReviewRepositoryImpl> create(
      Provider<RatingReviewService> ratingReviewServiceProvider) {
    return new RatingReviewRepositoryImpl_MembersInjector(ratingReviewServiceProvider);
  }

  @Override
  public void injectMembers(RatingReviewRepositoryImpl instance) {
    injectRatingReviewService(instance, ratingReviewServiceProvider.get());
  }

  /**
   * Writes straight into the repository's field, so the field must be non-private and reachable
   * from this package.
   */
  public static void injectRatingReviewService(RatingReviewRepositoryImpl instance,
      RatingReviewService ratingReviewService) {
    instance.ratingReviewService = ratingReviewService;
  }
}
