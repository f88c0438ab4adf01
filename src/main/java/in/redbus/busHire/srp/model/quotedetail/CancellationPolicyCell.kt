/*
 * Wraps the cancellation-policy text list as a quote-detail cell tagged CANCELLATION_POLICY_CELL.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class CancellationPolicyCell(val cancellationInfoList: List<CancellationText>) : BaseQuoteDetailCell(){
    override val cellType: Int
        get() = CellType.CANCELLATION_POLICY_CELL
}
