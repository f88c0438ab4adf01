/*
 * Holds a free-cancellation flag and formatted cancellation time as cell type 10.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class ImportantInformationCell(val freeCancellation: Boolean,val formattedCancellationDateTime: String) : BaseQuoteDetailCell() {

    override val cellType: Int
        get() = 10
}
