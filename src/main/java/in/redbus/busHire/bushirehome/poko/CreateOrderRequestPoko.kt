/*
 * Carries mode, an untyped nullable OfferCode, quote code and insurance flag for creating an
 * order.
 */
package `in`.redbus.busHire.bushirehome.poko

data class CreateOrderRequestPoko(val Mode: String,
                                  val OfferCode: Any?,
                                  val QuoteCode: String,
                                  val InsuranceApplied : Boolean)
