/*
 * An abstract base for payment-confirmation rows. Each subclass returns one of the distinct
 * CellType constants, from 1 to 8, so callers can tell the row kinds apart by that integer.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

abstract class BasePaymentConfirmationCell {
    object CellType{
        const val TRIP_DETAIL_CELL = 1
        const val DRIVER_AND_OPERATOR_DETAIL_CELL = 2
        const val FARE_DETAIL_CELL = 3
        const val ADVANCE_AMOUNT_CELL = 4
        const val CONTACT_DETAIL_CELL = 5
        const val GST_DETAIL_CELL = 6
        const val ON_GOING_TRIP_FEEDBACK_CELL = 7
        const val COMPLETED_TRIP_PAYMENT_INFO_CELL = 8
    }
    abstract fun getCellType(): Int
}
