/*
 * Wraps one Quote as a list cell whose cell type code is fixed at 7.
 */
package `in`.redbus.busHire.srp.model.tripquotes

class RequestCallBackCell(val quote: Quote) : BaseQuoteCell() {
    override fun getCellType(): Int {
        return 7
    }
}
