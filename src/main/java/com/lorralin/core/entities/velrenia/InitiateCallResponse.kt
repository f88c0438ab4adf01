/*
 * Models the reply to starting a call: string status code and error message, plus an optional
 * nested Data.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class InitiateCallResponse(
    @SerializedName("statusCode")
    val statusCode: String,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("data")
    val data: Data?
) {
    /**
     * Carries only the callStatus string; data is null when the reply omits it.
     */
    data class Data(
        @SerializedName("callStatus")
        val callStatus: String
    )
}
