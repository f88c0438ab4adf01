/*
 * A row holding only the total cost, kept as a string.
 */
package `in`.redbus.busHire.srp.model.gpstracking.farebreakup

data class TotalCostCell(
    val totalCost : String
) : BaseFareBreakUpCell() {
  override val cellType: Int
    get() = CellType.TOTAL_COST_CELL
}
