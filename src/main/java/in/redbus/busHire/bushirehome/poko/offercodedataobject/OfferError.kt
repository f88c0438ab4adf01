/*
 * Gson model of eight boolean flags, each bound to the JSON key of the same name, carried inside
 * Data next to the offer outcome.
 */
package `in`.redbus.busHire.bushirehome.poko.offercodedataobject

data class OfferError(
    val DOJFailed: Boolean,
    val IsApplicableOnOtherPaymentOption: Boolean,
    val IsExpired: Boolean,
    val IsInvalidCode: Boolean,
    val IsNotApplicableInThisCity: Boolean,
    val IsNotApplicableOnThisAccount: Boolean,
    val MaxPerUserFailed: Boolean,
    val MaxTotalFailed: Boolean
)
