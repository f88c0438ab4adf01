/*
 * Is the base for every GPS-tracking screen cell. Each subclass reports one integer type from
 * CellType, so a list of mixed cells can be told apart by kind.
 */
package `in`.redbus.busHire.srp.model.gpstracking

abstract class BaseGPSTrackingCell {

    /**
     * Each constant must stay unique so that one value maps to one cell kind. The value 12 is not
     * assigned.
     */
    object CellType {
        const val TRIP_DETAIL_CELL = 1
        const val OPERATOR_ASSIGNED_CELL = 2
        const val FARE_DETAIL_CELL = 3
        const val ADVANCE_AMOUNT_CELL = 4
        const val CONTACT_DETAIL_CELL = 5
        const val GST_DETAIL_CELL = 6
        const val VEHICLE_ASSIGNED_CELL = 7
        const val START_OTP_AND_ODOMETER_CELL = 8
        const val END_OTP_AND_ODOMETER_CELL = 9
        const val EXTRA_AMOUNT_TO_BE_PAID_CELL = 10
        const val IN_TRIP_FEEDBACK_CELL = 11
        const val DRIVER_ASSIGNED_CELL = 13
        const val ENABLE_VEHICLE_TRACKING_CELL = 14
        const val SAFETY_PLUS_CELL = 15


    }

    /**
     * Subclasses return a single fixed CellType constant.
     */
    abstract fun getCellType(): Int

}
