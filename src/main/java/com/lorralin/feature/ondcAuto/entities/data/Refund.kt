/*
 * Describes one refund as strings: its type, payment type, amount, creation time, status and image
 * fields, plus nested offer details. All are read from JSON keys with the same names.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class Refund(
    @SerializedName("refundType")
    val refundType: String,
    @SerializedName("paymentType")
    val paymentType: String,
    @SerializedName("refundAmount")
    val refundAmount: String,
    @SerializedName("refundCreationTime")
    val refundCreationTime: String,
    @SerializedName("refundStatus")
    val refundStatus: String,
    @SerializedName("offerInformation")
    val offerInformation: OfferInformation,
    @SerializedName("imageType")
    val imageType: String,
    @SerializedName("imageUrl")
    val imageUrl: String
) {
    /**
     * The offer message is required, while upiId and arnId are nullable, so either may be absent
     * from the JSON.
     */
    data class OfferInformation(
        @SerializedName("message")
        val message: String,
        @SerializedName("upiId")
        val upiId: String?,
        @SerializedName("arnId")
        val arnId: String?
    )
}
