/*
 * Top-level Gson model of a geocode JSON reply: status, plus code and a list of results.
 */
package com.lorralin.mapsdk.geocode.data

import com.google.gson.annotations.SerializedName

data class GeocodeRoot(
    @SerializedName("plus_code")
    val plus_code: PlusCode,
    @SerializedName("status")
    val status: String,
    @SerializedName("results")
    val resultList: List<LocationLatResult>
)
