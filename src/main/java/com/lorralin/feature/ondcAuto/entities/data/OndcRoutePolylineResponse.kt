/*
 * Gson response model; every field is nullable, defaulting to null.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OndcRoutePolylineResponse(
    val routes: List<Route>? = null,
    val status: String? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
    @SerializedName("cr_time")
    val crTime: Long? = null,
    @SerializedName("ApiVendor")
    val apiVendor: String? = null
)
