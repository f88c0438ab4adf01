/*
 * Gson model of one route, giving its source and destination by id and name, handled as
 * personalized data.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class PreferredRoutesOrPreviouslyBookedData(
    @SerializedName("destinationId")
    val destinationId: Int,
    @SerializedName("destinationName")
    val destinationName: String,
    @SerializedName("sourceId")
    val sourceId: Int,
    @SerializedName("sourceName")
    val sourceName: String

): AbstractPersonalizedData()
