/*
 * Holds one wallet transaction entry that Gson reads from JSON, with keys renamed to clearer
 * property names.
 */
package com.lorralin.wallet.entities.poko

import com.google.gson.annotations.SerializedName

data class WalletTransactionItemResponseItem(
    @SerializedName("Action") val transactionType: String,
    @SerializedName("Amount") val amount: Double,
    @SerializedName("Currency") val currency: String,
    @SerializedName("img") val imageUrl: String?,
    @SerializedName("TransactionDate") val transactionDate: String,
    @SerializedName("txt1") val description: String,
    @SerializedName("txt2") val meta: String?,
    @SerializedName("Type") val type: String
)
