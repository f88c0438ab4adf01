/*
 * Holds a payment status reply that Gson fills from JSON, matching each property to the
 * capitalized key in its SerializedName annotation.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName

/**
 * Token, PaymentStatus and CanConfirm are declared non-null, while ChannelURL and the onward and
 * return statuses, TINs and item UUIDs may be null.
 */
data class PaymentStatusResponse(
    @SerializedName("Token")
    val token:String,
    @SerializedName("PaymentStatus")
    val paymentStatus: String,
    @SerializedName("OnwardStatus")
    val onwardStatus: String?,
    @SerializedName("ReturnStatus")
    val returnStatus: String?,
    @SerializedName("OnwardTIN")
    val onwardTIN: String?,
    @SerializedName("ReturnTIN")
    val returnTIN: String?,
    @SerializedName("CanConfirm")
    val canConfirm: Boolean,
    @SerializedName("ChannelURL")
    val ChannelURL: String?,
    @SerializedName("OnwardItemUuid")
    val onwardItemUuid: String?,
    @SerializedName("ReturnItemUuid")
    val returnItemUuid: String?
)
