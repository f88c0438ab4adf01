/*
 * Presenter contract for cancelling requests and reacting to background or foreground changes.
 */
package `in`.redbus.android.busBooking.ratingAndReview.presentor

public interface Presentor {

    public fun cancelRequests()

    public fun viewInBackground()

    public fun viewInForeground()
}
