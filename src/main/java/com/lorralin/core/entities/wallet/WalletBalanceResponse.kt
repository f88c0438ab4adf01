/*
 * Gson model of a wallet balance reply, holding core, offer and total balances as Doubles, a
 * currency string, wallet and soft-login flags, and an optional list of offers parsed into the
 * nested offer type.
 */
package com.lorralin.core.entities.wallet

import com.google.gson.annotations.SerializedName

data class WalletBalanceResponse(
    @SerializedName("coreBalance")
    val coreBalance: Double,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("debitAmountBreakUp")
    val debitAmountBreakUp: Any?,
    @SerializedName("isSoftLogin")
    val isSoftLogin: Boolean,
    @SerializedName("isWalletEnabled")
    val isWalletEnabled: Boolean,
    @SerializedName("offerBalance")
    val offerBalance: Double,
    @SerializedName("offers")
    val offers: List<OfferResponse>?,
    @SerializedName("totalBalance")
    val totalBalance: Double
) {
    /**
     * One offer entry in the list; its expiration date stays a raw string, so any date parsing
     * happens wherever it is read.
     */
    data class OfferResponse(
        @SerializedName("offerName")
        val offerName: String,
        @SerializedName("amount")
        val amount: Double,
        @SerializedName("isRefundable")
        val isRefundable: Boolean,
        @SerializedName("expirationDate")
        val expirationDate: String
    )
}
