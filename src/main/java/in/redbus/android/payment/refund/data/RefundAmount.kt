/*
 * Gson model for a refund amount and its currency type; either value may be null.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

data class RefundAmount(

	@field:SerializedName("currencyType")
	var currencyType: String?,

	@field:SerializedName("amount")
	var amount: Float?,
)
