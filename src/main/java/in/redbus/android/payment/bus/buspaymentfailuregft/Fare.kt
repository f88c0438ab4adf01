package `in`.redbus.android.payment.bus.buspaymentfailuregft

import com.google.gson.annotations.SerializedName

/**
 * Fare of a GFT trip in the trip's currency.
 */
data class Fare(
    @SerializedName("Amount")
    val amount: Double,
    @SerializedName("CurrencyType")
    val currencyType: String
)
