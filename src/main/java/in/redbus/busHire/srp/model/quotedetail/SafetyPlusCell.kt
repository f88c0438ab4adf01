/*
 * A quote-detail cell that carries safety info entries and reports cell type 15.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class SafetyPlusCell(
    val safetyInfoList: ArrayList<QuoteDetailSafetyInfo>
) : BaseQuoteDetailCell() {
    override val cellType: Int
       get() = 15
}
