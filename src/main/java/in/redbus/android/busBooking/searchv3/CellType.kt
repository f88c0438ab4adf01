/*
 * Holds integer constants naming cell kinds: bus count and operator deals.
 */
package `in`.redbus.android.busBooking.searchv3

interface CellType {
    companion object {
        const val BUS_COUNT = 1
        const val OPERATOR_DEALS = 2
    }
}
