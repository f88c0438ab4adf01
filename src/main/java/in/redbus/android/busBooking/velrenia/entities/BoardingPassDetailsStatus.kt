/*
 * Enumerates three boarding pass details statuses: succeeded, failed, or still pending.
 */
package `in`.redbus.android.busBooking.velrenia.entities

enum class BoardingPassDetailsStatus {
    SUCCESS,
    FAILED,
    PENDING
}
