/*
 * Single-method callback for when view-all-reviews is clicked.
 */
package `in`.redbus.android.busBooking.ratingAndReview

public interface ViewAllReviewsClickListner {
    public fun onViewAllReviewsClicked()
}
