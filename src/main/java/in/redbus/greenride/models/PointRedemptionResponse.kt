/*
 * Carries a user's cash balances by kind, their total and redeemable points, with both user
 * identifiers.
 */
package `in`.redbus.greenride.models

data class PointRedemptionResponse(
    val ID: Int,
    val coreCash: Float,
    val earnedCash: Float,
    val holdCash: Float,
    val offerCash: Float,
    val rbUserId: String,
    val rideUserId: String,
    val totalCash: Float,
    val totalRedeemPoints: Float,
    val enableRedeemInstruments: String
)
