/*
 * Common cancel hook; RatingReviewInteractor forwards it to its repository.
 */
package in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview;

public interface Interactor {
    void cancelRequest();
}
