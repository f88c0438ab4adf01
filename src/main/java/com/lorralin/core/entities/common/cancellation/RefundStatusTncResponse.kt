/*
 * Gson reads the keys txt and hlt, and each may be null.
 */
package com.lorralin.core.entities.common.cancellation

import com.google.gson.annotations.SerializedName

data class RefundStatusTncResponse(
    @SerializedName("txt") val txt: String?,
    @SerializedName("hlt") val hlt: String?
)
