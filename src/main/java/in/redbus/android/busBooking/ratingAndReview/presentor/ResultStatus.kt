/*
 * Mutable result holder whose success flag starts false, with optional response and error
 * messages.
 */
package `in`.redbus.android.busBooking.ratingAndReview.presentor

class ResultStatus {
    var isSuccess: Boolean = false
    var responseMessage: String? = null
    var errorMessage: String? = null
}
