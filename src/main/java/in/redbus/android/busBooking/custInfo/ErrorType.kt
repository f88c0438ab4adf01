/*
 * Names three kinds of error: seat, bus search and generic.
 */
package `in`.redbus.android.busBooking.custInfo

enum class ErrorType {
    SEAT_ERROR,
    SEARCH_BUS_ERROR,
    GENERIC_ERROR
}
