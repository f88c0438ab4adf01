/*
 * Maps a subscription reply from JSON; the RedirectToPgUrl key lands in bankUrl, and only
 * requestCaptured is non-null.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

data class PubSubSubscriptionResponse(
    @SerializedName("PubsubSubscriptionID")
    val pubSubSubscriptionId: String?,
    @SerializedName("request_captured")
    val requestCaptured: Boolean,
    @SerializedName("RedirectToPgUrl")
    val bankUrl: String?
)
