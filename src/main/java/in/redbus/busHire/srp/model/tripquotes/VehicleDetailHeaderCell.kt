package `in`.redbus.busHire.srp.model.tripquotes

/**
 * Wraps a Quote and an image base URL as cell type 1, with a carousel flag.
 */
class VehicleDetailHeaderCell(val quote: Quote,val imageBaseUrl : String) : BaseQuoteCell()
{
    var startCarousel =false

    override fun getCellType(): Int {
        return 1
    }
}
