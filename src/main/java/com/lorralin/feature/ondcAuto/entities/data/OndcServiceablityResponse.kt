/*
 * Gson reads JSON key city_code here; a missing key leaves null.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OndcServiceablityResponse(
    @SerializedName("city_code")
    val cityCode: String? = null
)
