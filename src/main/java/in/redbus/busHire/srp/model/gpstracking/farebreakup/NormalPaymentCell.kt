/*
 * A key and value row tagged with the payment info cell code.
 */
package `in`.redbus.busHire.srp.model.gpstracking.farebreakup

data class NormalPaymentCell(val key : String, val value : String) : BaseFareBreakUpCell() {
  override val cellType: Int
    get() = CellType.PAYMENT_INFO_CELL
}
