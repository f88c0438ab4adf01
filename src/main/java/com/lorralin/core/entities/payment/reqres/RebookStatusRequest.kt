/*
 * Builds a request body for Gson; only rs is nullable, and Gson omits null fields by default.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

data class RebookStatusRequest(
        @SerializedName("onwardItemUuid")
        val onwardItemUuid : String,
        @SerializedName("rs")
        val rs: Int?,
        @SerializedName("status")
        val status : String
)
