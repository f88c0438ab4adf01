package `in`.redbus.busHire.bushirehome.poko.offercodedataobject

/**
 * Price and discount are strings, so parse them before doing arithmetic.
 */
data class Data(
    val DiscountedPrice: String,
    val IsOfferValid: Boolean,
    val OfferCode: String,
    val OfferDiscount: String,
    val OfferError: OfferError,
    val QuoteCode: String
)
