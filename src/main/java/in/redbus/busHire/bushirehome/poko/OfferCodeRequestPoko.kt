/*
 * Request body naming an offer code, the quote it targets and a mode.
 */
package `in`.redbus.busHire.bushirehome.poko

data class OfferCodeRequestPoko(
    val Mode: String,
    val OfferCode: String,
    val QuoteCode: String
)
