/*
 * Wraps a quote as a trip quote list cell with type code 5.
 */
package `in`.redbus.busHire.srp.model.tripquotes

class AccessInfoCell (private val quote: Quote) : BaseQuoteCell() {
    override fun getCellType(): Int {
        return 5

    }


    fun getQuote(): Quote {
        return quote
    }
}
