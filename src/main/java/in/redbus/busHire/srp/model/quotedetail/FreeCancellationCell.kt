/*
 * Quote detail cell that shows a free cancellation date string, with cell type 4.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class FreeCancellationCell(val freeCancellationDate: String) : BaseQuoteDetailCell() {

    override val cellType: Int
        get() = 4
}
