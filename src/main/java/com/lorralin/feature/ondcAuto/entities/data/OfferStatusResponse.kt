/*
 * Gson model of an offer status event, a RideStatusResponse subtype carrying event type,
 * transaction and session ids, offer text, a persistConnection flag and an optional refund list.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OfferStatusResponse(
    @SerializedName("event_type") val eventType: String,
    @SerializedName("type") val type: String,
    @SerializedName("txnId") val txnId: String,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("offerMessage") val offerMessage: String,
    @SerializedName("persistConnection") val persistConnection: Boolean? = true,
    @SerializedName("refund") val refundData: List<Refund>?
) : RideStatusResponse()
