/*
 * Error passed to every failure callback, with message, cause and category.
 */
package in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview;

public interface ReviewException {
    String getMessage();
    Exception getCause();
    ExceptionType getExceptionType();
}
