/*
 * Request body that Gson maps to and from JSON under the keys named in each @SerializedName.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only requestId, orderId and customerNo are required; busOperatorNo defaults to empty, feedback
 * to 0, and additionalParams to a fresh JsonObject per instance.
 */
data class InitiatePatchCallBody(
    @SerializedName("requestId")
    val requestId: Long,

    @SerializedName("orderId")
    val orderId: String,

    @SerializedName("customerNo")
    val customerNo: String,

    @SerializedName("busOperatorNo")
    val busOperatorNo: String = "",

    @SerializedName("additionalParams")
    val additionalParams: JsonObject = JsonObject(),

    @SerializedName("feedback")
    val feedback: Int = 0
)
