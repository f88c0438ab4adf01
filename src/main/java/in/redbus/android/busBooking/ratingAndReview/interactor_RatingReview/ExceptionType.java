/*
 * Categories a ReviewException reports through getExceptionType to failure callbacks.
 */
package in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview;

public enum ExceptionType {
    REQUEST,
    NETWORK,
    PARSING,
    SERVER,
    UNAUTHORIZED,
    UNKNOWN
}
