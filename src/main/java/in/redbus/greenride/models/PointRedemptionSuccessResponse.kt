/*
 * Reports a redemption's amount, status, transaction id and any error message.
 */
package `in`.redbus.greenride.models

data class PointRedemptionSuccessResponse(
    val amount: Float,
    val status: String,
    val transactionId: String,
    val errorMsg: String
)
