/*
 * Carries the amount already paid and the fare breakdown, together with prebuilt breakdown cells,
 * as one GPS-tracking cell that reports ADVANCE_AMOUNT_CELL.
 */
package `in`.redbus.busHire.srp.model.gpstracking

import `in`.redbus.busHire.srp.model.gpstracking.farebreakup.BaseFareBreakUpCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.FareBreakUp

data class AdvanceAmountCell(
    val amountPaid: Double?,
    val fareBreakUp: ArrayList<FareBreakUp>?,
    val fareBreakUpInfoCells: ArrayList<BaseFareBreakUpCell>
) :
    BaseGPSTrackingCell() {
    override fun getCellType(): Int = CellType.ADVANCE_AMOUNT_CELL
}
