/*
 * Holds a wallet-link result that Gson fills from JSON, mapping the capitalized keys Amount,
 * Currency, IsLinked and WalletName onto Kotlin properties.
 */
package `in`.redbus.android.payment.paymentv3.data.poko

import com.google.gson.annotations.SerializedName

data class LinkWalletResponse(
    @SerializedName("Amount")
    val amount: Int,
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("IsLinked")
    val isLinked: Boolean,
    @SerializedName("WalletName")
    val walletName: String
)
