/*
 * Gson model of one top-destination entry pairing a source with a destination, and a subtype of
 * AbstractPersonalizedData.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Every field is declared non-null, but Gson sets fields reflectively, so a missing JSON key can
 * still leave null at runtime.
 */
data class TopDestinationsData(
        @SerializedName("colorHash") val colorHash: String,
        @SerializedName("destinationId") val destinationId: Int,
        @SerializedName("destinationName") val destinationName: String,
        @SerializedName("img") val img: String,
        @SerializedName("persuasionTag") val persuasionTag: String,
        @SerializedName("sourceId") val sourceId: Int,
        @SerializedName("sourceName") val sourceName: String,
        @SerializedName("text") val text: String): AbstractPersonalizedData()
