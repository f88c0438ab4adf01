/*
 * Request body that pairs the total payable amount, sent as Amount, with a list of wallet IDs.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

data class WalletBalanceRequest(
    @SerializedName("Amount")
    val totalPayableAmount: Double,
    @SerializedName("WalletIds")
    val walletIds: List<Int>
)
