/*
 * Gson model of one amenity from capitalised JSON keys; only iconUrl is declared nullable.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class AmenityPoko(
    @SerializedName("Description") val description: String,
    @SerializedName("Display_Name") val displayName: String,
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("iconUrl") val iconUrl: String?,
)
