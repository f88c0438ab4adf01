/*
 * Client location data mapped by Gson. When the constructor omits them, city and source default to
 * empty strings and maxMindCityID to 0.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

/**
 * Longitude is read from the JSON key spelled longiude, so input must use that exact key.
 */
data class ClientInfoData(
    @SerializedName("City")
    val city: String? = "",
    @SerializedName("MaxMindCityID")
    val maxMindCityID: Int? = 0,
    @SerializedName("Source")
    val source: String? = "",
    @SerializedName("latitude")
    val latitude:Double?,
    @SerializedName("longiude")
    val longitude:Double?,
) : AbstractPersonalizedData()
