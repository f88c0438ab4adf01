/*
 * Header extras: a flag read from JSON key showMetroCities, plus the metro city list.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class ExtraData(
    @SerializedName("showMetroCities")
    val showAllMetroCities: Boolean,
    @SerializedName("cityList")
    val cityList: List<MetroCityData>
)
