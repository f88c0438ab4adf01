/*
 * Wraps a quote and its amenity list as a trip quote list cell with type code 4; both values are
 * returned exactly as given.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import `in`.redbus.busHire.srp.model.quotedetail.Amenity

class AmenitiesCell (private val quote: Quote, private val amenities: ArrayList<Amenity>) : BaseQuoteCell() {

    override fun getCellType(): Int {
        return 4
    }

    fun getAmenities(): ArrayList<Amenity> {
        return amenities
    }


    fun getQuote(): Quote {
        return quote
    }



}
