/*
 * Gson response body reporting success, where the JSON key "error" fills the nullable message.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class CoPassengersPhNumberResponseBody(
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("error")
    val message : String?
)
