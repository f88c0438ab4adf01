/*
 * Carries the Gson-mapped transactionInfo block of a Google Pay request, with every field,
 * including the total price, kept as a string.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName

data class GooglePayTransactionInfo(

    @SerializedName("totalPriceStatus")
    val totalPriceStatus: String,

    @SerializedName("totalPrice")
    val totalPrice: String,

    @SerializedName("currencyCode")
    val currencyCode: String,

    @SerializedName("transactionNote")
    val transactionNote: String
)
