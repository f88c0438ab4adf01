/*
 * Cancel hook that RatingReviewRepository inherits and the interactor's cancelRequest calls.
 */
package in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview;

public interface Repository {
    void cancelRequest();
}
