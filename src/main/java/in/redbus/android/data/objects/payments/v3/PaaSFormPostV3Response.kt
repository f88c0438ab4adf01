/*
 * Carries a form-post payment reply as four URL strings that Gson reads from capitalised JSON
 * keys.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

data class PaaSFormPostV3Response(
    @SerializedName("PaymentUrl") val paymentUrl: String,
    @SerializedName("Surl") val sUrl: String,
    @SerializedName("Furl") val fUrl: String,
    @SerializedName("SdkUrl") val sdkUrl: String
)
