/*
 * Holds a wallet balance reply that Gson builds from JSON, taking each property from the key named
 * in its SerializedName; offers may be absent.
 */
package com.lorralin.wallet.entities.poko

import com.google.gson.annotations.SerializedName

data class WalletBalanceResponse(
    @SerializedName("coreBalance") val coreBalance: Double,
    @SerializedName("currency") val currency: String,
    @SerializedName("debitAmountBreakUp") val debitAmountBreakUp: Any?,
    @SerializedName("isSoftLogin") val isSoftLogin: Boolean,
    @SerializedName("isWalletEnabled") val isWalletEnabled: Boolean,
    @SerializedName("offerBalance") val offerBalance: Double,
    @SerializedName("offers") val offers: List<OfferResponse>?,
    @SerializedName("totalBalance") val totalBalance: Double
) {

    /**
     * One entry of the offers array; expirationDate stays an unparsed string.
     */
    data class OfferResponse(
        @SerializedName("offerName") val offerName: String,
        @SerializedName("amount") val amount: Double,
        @SerializedName("expirationDate") val expirationDate: String,
        @SerializedName("isRefundable") val isRefundable: Boolean,
    )
}
