/*
 * Request body carrying the payable total as Amount and the wallet id list as WalletIds.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class WalletBalanceRequest(
    @SerializedName("Amount")
    val totalPayableAmount: Double,
    @SerializedName("WalletIds")
    val walletIds: List<Int>
)
