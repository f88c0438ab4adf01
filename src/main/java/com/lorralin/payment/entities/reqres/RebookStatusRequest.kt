/*
 * Gson-serialized rebook status request; rs is nullable, and Gson omits null fields by default.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

data class RebookStatusRequest(
    @SerializedName("onwardItemUuid")
    val onwardItemUuid: String,
    @SerializedName("rs")
    val rs: Int?,
    @SerializedName("status")
    val status: String ,
)
