/*
 * Holds four non-null strings that Gson serializes under the annotated keys, so ticketId is
 * written as tin and mobileNo as mobileno.
 */
package com.lorralin.core.entities.common.cancellation

import com.google.gson.annotations.SerializedName

data class CheckIfTicketCancellableRequestBody(
    @SerializedName("tin")
    val ticketId: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("mobileno")
    val mobileNo: String
)
