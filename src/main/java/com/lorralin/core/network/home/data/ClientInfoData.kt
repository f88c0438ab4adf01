/*
 * Gson-bound entry for card 500 details: city name, numeric city id and source, all nullable, and
 * typed as AbstractPersonalizedData so a list of them fits personalizedDataList.
 */
package com.lorralin.core.network.home.data

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.home.AbstractPersonalizedData

data class ClientInfoData(
    @SerializedName("City") val City: String? = "",
    @SerializedName("MaxMindCityID") val MaxMindCityID: Int? = 0,
    @SerializedName("Source") val Source: String? = ""
) : AbstractPersonalizedData()
