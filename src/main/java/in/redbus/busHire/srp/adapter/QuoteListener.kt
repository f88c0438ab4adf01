/*
 * Receives callback-request, recommended-vehicle info and carousel taps from quotes.
 */
package `in`.redbus.busHire.srp.adapter

interface QuoteListener {
    fun onRequestCallBackClick()
    fun onRecommendedVehicleInfoClick(recommendedCellPosition: Int)
    fun onCarouselClick()
}
