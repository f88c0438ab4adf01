/*
 * Models a cross-sell response read through Gson: a nullable activity list plus image format and
 * city and country identifiers.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.home.TTDCrossSellData

/**
 * The activity list has no default, so callers must handle null; cityName comes from the city key.
 */
data class TTDCrossSellResponse(
    @SerializedName("crossSellActivities")
    val crossSellItems: List<TTDCrossSellData>?,
    @SerializedName("imageFormat")
    val imageFormat : String? = "",
    @SerializedName("cityId")
    val cityId : String = "",
    @SerializedName("countryId")
    val countryId : String = "",
    @SerializedName("city")
    val cityName : String = ""
)
