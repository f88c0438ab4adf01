/*
 * Request body for a rebook payment; callers must supply the order ID, and it defaults to no offer
 * code and no wallet use.
 */
package `in`.redbus.android.payment.refund.data

import com.google.gson.annotations.SerializedName

data class RebookPaymentRequestBody(

    @SerializedName("OfferCode")
    var offerCode: String = "",

    @SerializedName("IsWalletUsed")
    var isWalletUsed: Boolean = false,

    @SerializedName("orderId")
    var orderId: String,

)
