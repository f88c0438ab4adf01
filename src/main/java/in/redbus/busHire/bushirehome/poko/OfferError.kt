/*
 * Eight independent boolean flags reporting why an offer code failed, such as expiry, an invalid
 * code, the city, the account or usage limits.
 */
package `in`.redbus.busHire.bushirehome.poko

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
