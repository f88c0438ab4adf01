package `in`.redbus.android.busBooking.bpdpSelection

/**
 * Fixed request id 101 for the seat layout request.
 */
const val REQID_SEATLAYOUT=101
