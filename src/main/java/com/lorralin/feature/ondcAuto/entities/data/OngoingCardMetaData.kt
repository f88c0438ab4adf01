/*
 * Card data for an ongoing item: category, pickup and drop-off locations and a logo path, read via
 * Gson from JSON keys with the same names.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OngoingCardMetaData(
    @SerializedName("categoryType")
    val categoryType: String,
    @SerializedName("dropOffLocation")
    val dropOffLocation: String,
    @SerializedName("logoPath")
    val logoPath: String,
    @SerializedName("pickUpLocation")
    val pickUpLocation: String
): AbstractCardMetaData()
