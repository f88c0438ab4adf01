/*
 * Base for rows of a trip quote screen: each subclass reports one CellType constant from
 * getCellType, giving every row an integer kind to branch on.
 */
package `in`.redbus.busHire.srp.model.tripquotes

abstract class BaseQuoteCell {
    abstract fun getCellType(): Int

    object CellType {
        const val VEHICLE_DETAIL_CELL = 0x00000001
        const val CHOOSE_YOUR_BUS_HEADER_CELL = 0x00000002
        const val RECOMMENDED_VEHICLE_CELL = 0x00000003
        const val AMENITIES_CELL = 0x00000004
        const val ACCESS_INFO_CELL = 0x00000005
        const val TRUSTED_SERVICE_CELL = 0x00000006
        const val REQUEST_CALL_BACK_CELL = 0x00000007
    }
}
