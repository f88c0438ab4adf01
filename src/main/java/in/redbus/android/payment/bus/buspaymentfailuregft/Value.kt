/*
 * Pairs a currency type with an amount, parsed by Gson from "currencyType" and "amount".
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("currencyType")
    val currencyType: String,
    @SerializedName("amount")
    val amount: Float
)
