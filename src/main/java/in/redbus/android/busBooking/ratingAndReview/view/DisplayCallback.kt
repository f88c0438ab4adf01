/*
 * Callback that asks the implementer to reload reviews using a given sort id.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

interface DisplayCallback {
    abstract fun reloadReviews(sortId : Int)
}
