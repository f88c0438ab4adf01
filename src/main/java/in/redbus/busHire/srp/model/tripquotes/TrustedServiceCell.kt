package `in`.redbus.busHire.srp.model.tripquotes

/**
 * Wraps a Quote as a list cell reporting type code 6.
 */
class TrustedServiceCell(val quote: Quote) : BaseQuoteCell()
{
    override fun getCellType(): Int {
        return 6
    }
}
