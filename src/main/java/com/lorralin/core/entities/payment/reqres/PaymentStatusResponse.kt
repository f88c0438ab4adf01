package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * Payment status parsed by Gson. Onward and return fields are declared nullable separately, so
 * either leg's status, TIN and item UUID can be absent. Only token, paymentStatus and canConfirm
 * are non-null.
 */
data class PaymentStatusResponse(
    /**
     * Token
     */
    @SerializedName("Token")
    val token: String,
    /**
     * Payment Status
     */
    @SerializedName("PaymentStatus")
    val paymentStatus: String,
    /**
     * Onward Ticket Status
     */
    @SerializedName("OnwardStatus")
    val onwardStatus: String?,
    /**
     * Return Ticket Status
     */
    @SerializedName("ReturnStatus")
    val returnStatus: String?,
    /**
     * OnwardTIN : Transaction ID
     */
    @SerializedName("OnwardTIN")
    val onwardTIN: String?,
    /**
     * ReturnTIN : Transaction ID
     */
    @SerializedName("ReturnTIN")
    val returnTIN: String?,
    /**
     * Whether the booking can be confirmed
     */
    @SerializedName("CanConfirm")
    val canConfirm:Boolean,
    /**
     * Channel URL
     */
    @SerializedName("ChannelURL")
    val ChannelURL:String?,
    /**
     * Onward item UUID
     */
    @SerializedName("OnwardItemUuid")
    val onwardItemUuid:String?,
    /**
     * Return item UUID
     */
    @SerializedName("ReturnItemUuid")
    val returnItemUuid:String?
)
