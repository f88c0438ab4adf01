/*
 * Carries live-tracking parameters as Gson-mapped strings; yboid and ybsid may be null, while the
 * other three are declared non-null.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class LiveTrackingParamsPoko(
    @SerializedName("yboid")
    val yboid: String?,
    @SerializedName("ybsid")
    val ybsid: String?,
    @SerializedName("rbbpid")
    val rbbpid: String,
    @SerializedName("rbdpid")
    val rbdpid: String,
    @SerializedName("cmob")
    val cmob: String,
)
