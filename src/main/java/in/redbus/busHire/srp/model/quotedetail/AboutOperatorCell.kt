/*
 * Wraps a Quote as a quote detail cell of type 13.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class AboutOperatorCell(val quote: Quote) : BaseQuoteDetailCell() {
    override val cellType: Int
        get() = 13

}
