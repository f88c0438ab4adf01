/*
 * Declares a one-method contract that turns an entity of type E into its subtype T by copying
 * fields.
 */
package `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model

interface Mapper <T : E , E> {
    fun mapFrom(e : E) : T
}
