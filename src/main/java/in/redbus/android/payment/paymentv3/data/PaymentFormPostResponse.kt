/*
 * Gson maps the payment form POST reply into these three fields by their SerializedName keys;
 * requestCaptured is non-null, while the subscription ID and redirect URL may be null.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName

data class PaymentFormPostResponse(
    @SerializedName("PubsubSubscriptionID")
    val pubsubSubscriptionID: String?,
    @SerializedName("request_captured")
    val requestCaptured: Boolean,
    @SerializedName("RedirectToPgUrl")
    val bankUrl: String?
)
