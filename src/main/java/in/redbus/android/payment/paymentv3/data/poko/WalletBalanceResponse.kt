/*
 * Wallet balance reply that Gson maps from capitalized JSON keys, carrying the amount, currency,
 * display colour, name, optional message and link, eligibility and enabled flags.
 */
package `in`.redbus.android.payment.paymentv3.data.poko

import com.google.gson.annotations.SerializedName

/**
 * Only message is nullable, yet Gson can still leave other fields null when their keys are absent.
 */
data class WalletBalanceResponse(
    @SerializedName("Amount")
    val amount: Double,
    @SerializedName("ColourCode")
    val colourCode: String,
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("IsLinked")
    val isLinked: Boolean,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("WalletName")
    val walletName: String,
    @SerializedName("IsEligible")
    val isEligible: Boolean,
    @SerializedName("IsEnabled")
    val isEnabled: Boolean
)
