/*
 * Pairs a quote with its image URLs and image base URL as one quote detail cell, all fixed at
 * construction.
 */
package `in`.redbus.busHire.srp.model.quotedetail

class VehicleImageCarouselCell(private val quote: Quote, private val  imageUrls: ArrayList<String>, private val imageBaseUrl: String) : BaseQuoteDetailCell() {

    override val cellType: Int
        get() = 1

    fun getImageBaseUrl(): String {
        return imageBaseUrl
    }


    fun getImageUrls(): ArrayList<String> {
        return imageUrls
    }


    fun getQuote(): Quote {
        return quote
    }


}
