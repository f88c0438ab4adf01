/*
 * Wraps one Boolean that Gson reads from the JSON key status.
 */
package com.lorralin.core.entities.common.cancellation

import com.google.gson.annotations.SerializedName

data class CheckIfTicketIsCancellableResponse(
    @SerializedName("status")
    val status: Boolean
)
