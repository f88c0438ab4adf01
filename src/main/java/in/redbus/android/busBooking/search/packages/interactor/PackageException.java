/*
 * Describes a failed package request by its underlying Exception, a message and an ExceptionType;
 * each failure callback in this package receives one.
 */
package in.redbus.android.busBooking.search.packages.interactor;

import in.redbus.android.busBooking.ratingAndReview.interactor_RatingReview.ExceptionType;

public interface PackageException {
    Exception getCause();

    String getMessage();

    ExceptionType getExceptionType();
}
