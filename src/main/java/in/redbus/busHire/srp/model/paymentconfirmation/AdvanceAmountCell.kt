/*
 * A confirmation row that carries the amount paid in advance and its fare break-up list.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import java.util.ArrayList

class AdvanceAmountCell(val amountPaid: Double?, val fareBreakUp: ArrayList<FareBreakUp>?) : BasePaymentConfirmationCell() {
    override fun getCellType(): Int = CellType.ADVANCE_AMOUNT_CELL
}
