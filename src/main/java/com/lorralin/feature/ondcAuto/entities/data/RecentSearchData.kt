/*
 * A recent search, stored as a required address string and a required gps string.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class RecentSearchData(
    @SerializedName("address")
    val address: String,
    @SerializedName("gps")
    val gps: String
): AbstractPersonalizedData()
