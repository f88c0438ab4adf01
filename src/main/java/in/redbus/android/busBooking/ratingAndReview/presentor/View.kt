/*
 * View contract providing localized strings by id, starting and ending progress, and a
 * view-availability check.
 */
package `in`.redbus.android.busBooking.ratingAndReview.presentor

public interface View {

    public fun getLocalizedString(localizedStringId: Int): String?

    public fun startProgress ()

    fun isViewAvailable() : Boolean

    public fun endProgress()
}
