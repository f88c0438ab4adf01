/*
 * Holds the code, message and detailed message that Gson reads from the capitalized keys of a
 * cancellation-breakup error body.
 */
package com.lorralin.core.entities.common.cancellation

import com.google.gson.annotations.SerializedName

data class CancellationBreakupPolicyErrorResponse(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Message")
    val message: String,
    @SerializedName("DetailedMessage")
    val detailedMessage: String
)
