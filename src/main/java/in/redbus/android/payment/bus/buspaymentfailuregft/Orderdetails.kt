/*
 * Gson model of an order record, mapping JSON keys that mix PascalCase, camelCase and one
 * underscore name onto camelCase Kotlin properties. Every field except FareDifference is a String,
 * including the creation times, validTill and CoreWalletExpiryDays, so callers must parse any
 * dates or day counts themselves.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Orderdetails(
        @SerializedName("uuid") val uuid: String,
        @SerializedName("OrderId") val orderId: String,
        @SerializedName("OrderCreationTime") val orderCreationTime: String,
        @SerializedName("OrderCreationTimeUTC") val orderCreationTimeUTC: String,
        @SerializedName("FareDifference") val fareDifference: Float,
        @SerializedName("bankAccountNumber") val bankAccountNumber: String,
        @SerializedName("accountHolderName") val accountHolderName: String,
        @SerializedName("validTill") val validTill: String,
        @SerializedName("QRImgName") val qRImgName: String,
        @SerializedName("QRCode") val qRCode: String,
        @SerializedName("QRCode_Status") val qRCode_Status: String,
        @SerializedName("CoreWalletExpiryDays") val coreWalletExpiryDays: String

)
