/*
 * Gson maps each JSON key named in @SerializedName onto a differently named Kotlin property.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

/**
 * The Action key becomes transactionType, txt1 becomes description, and txt2 becomes overlineText,
 * which may be null.
 */
data class WalletTransactionResponseItem(
    @SerializedName("Action")
    val transactionType: TransactionType,
    @SerializedName("Amount")
    val amount: Double,
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("TransactionDate")
    val transactionDate: String,
    @SerializedName("txt1")
    val description: String,
    @SerializedName("txt2")
    val overlineText: String?,
    @SerializedName("Type")
    val type: String
)
