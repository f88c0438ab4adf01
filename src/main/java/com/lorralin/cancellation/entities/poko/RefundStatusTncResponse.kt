/*
 * Gson-parsed reply with two nullable strings, read from the keys txt and hlt.
 */
package com.lorralin.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

data class RefundStatusTncResponse(
    @SerializedName("txt")
    val txt: String?,

    @SerializedName("hlt")
    val hlt: String?,
)
