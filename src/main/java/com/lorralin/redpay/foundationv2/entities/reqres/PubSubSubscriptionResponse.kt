/*
 * Maps a Gson reply saying whether a request was captured, with an optional subscription ID and
 * redirect URL.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * The JSON key RedirectToPgUrl is read into bankUrl.
 */
data class PubSubSubscriptionResponse(
    @SerializedName("PubsubSubscriptionID")
    val pubSubSubscriptionId: String?,
    @SerializedName("request_captured")
    val requestCaptured: Boolean,
    @SerializedName("RedirectToPgUrl")
    val bankUrl:String?
)
