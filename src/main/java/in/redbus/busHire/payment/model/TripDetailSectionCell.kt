/*
 * Base type for trip-detail list rows; cellType tells each row's kind.
 */
package `in`.redbus.busHire.payment.model

abstract class TripDetailSectionCell {
    abstract val cellType: Int

    object CellType {
        const val TRIP_DETAIL_CELL = 1
    }
}
