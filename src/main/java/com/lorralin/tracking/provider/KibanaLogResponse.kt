/*
 * Holds the "Status" string that Gson reads from a log service response.
 */
package com.lorralin.tracking.provider

import com.google.gson.annotations.SerializedName

data class KibanaLogResponse(
    @SerializedName("Status")
    val status: String
)
