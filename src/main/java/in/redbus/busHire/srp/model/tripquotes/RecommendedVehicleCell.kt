/*
 * Wraps one Quote as a list cell of type 3 with mutable expanded state.
 */
package `in`.redbus.busHire.srp.model.tripquotes

class RecommendedVehicleCell(val quote: Quote,var isExpanded:Boolean = false)
    : BaseQuoteCell() {
    override fun getCellType(): Int = 3
}
