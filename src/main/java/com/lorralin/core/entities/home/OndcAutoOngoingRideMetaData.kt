/*
 * Card metadata holding a category type, logo path and pick-up and drop-off locations, each a
 * string filled by Gson from its matching key.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class OndcAutoOngoingRideMetaData(
    @SerializedName("categoryType")
    val categoryType: String,
    @SerializedName("dropOffLocation")
    val dropOffLocation: String,
    @SerializedName("logoPath")
    val logoPath: String,
    @SerializedName("pickUpLocation")
    val pickUpLocation: String
) : AbstractCardMetaData()
