/*
 * Gson writes the payable amount and the list of wallet ids as the balance request body.
 */
package `in`.redbus.android.payment.paymentv3.data.poko

import com.google.gson.annotations.SerializedName

data class WalletBalanceRequestBody(
    @SerializedName("Amount")
    val totalPayableAmount: Float,
    @SerializedName("WalletIds")
    val walletIds: List<Int>,
)
