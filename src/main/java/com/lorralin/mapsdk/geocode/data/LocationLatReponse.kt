/*
 * Single-result reply; htmlAttributions and status are private, so callers can read only result.
 */
package com.lorralin.mapsdk.geocode.data

import com.google.gson.annotations.SerializedName

data class LocationLatReponse(
    @SerializedName("html_attributions")
    private var htmlAttributions: List<Any?>? = null,
    @SerializedName("result")
    var result: LocationLatResult? = null,
    @SerializedName("status")
    private var status: String? = null
)
