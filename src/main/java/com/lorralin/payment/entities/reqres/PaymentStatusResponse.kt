/*
 * Carries a payment's status as Gson parses it from the server, with separate onward and return
 * results for one booking.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Only token, paymentStatus and canConfirm are declared non-nullable, so the onward and return
 * fields and ChannelURL may be null.
 */
data class PaymentStatusResponse(
    @SerializedName("Token")
    val token: String,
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
    val onwardItemUuid: String?
)
