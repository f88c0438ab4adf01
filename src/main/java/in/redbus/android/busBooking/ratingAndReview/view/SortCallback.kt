/*
 * Receives the sortId of the sort option the user tapped.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

interface SortCallback {
    fun sortOptionSelected(sortId: Int)
}
