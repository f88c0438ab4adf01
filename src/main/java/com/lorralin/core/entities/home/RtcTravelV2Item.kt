/*
 * Holds one transport-operator entry that Gson parses from JSON: display text, an image, a click
 * target, counts and rating kept as strings, and a nested list of nudges.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys, such as rtcAggRating filling
 * rtcAverageRating; only that rating is declared nullable.
 */
data class RtcTravelV2Item(

    @SerializedName("busTypes")
    val busTypes: String,
    @SerializedName("disabled") val disabled: Boolean,
    @SerializedName("image") val image: String,
    @SerializedName("name") val name: String,
    @SerializedName("onClick") val onClick: String,
    @SerializedName("rtcAggRating") val rtcAverageRating: String?,
    @SerializedName("rtcId") val rtcId: String,
    @SerializedName("rtcNameInEnglish") val rtcNameInEnglish: String,
    @SerializedName("rtcNameInVernac") val rtcNameInVernacular: String,
    @SerializedName("rtcNudges") val rtcNudges: List<RtcNudge>,
    @SerializedName("serviceCount") val serviceCount: String,
    @SerializedName("title") val title: String,
    @SerializedName("trustMaker") val trustMaker: String
){
    /**
     * Each nudge requires content, while its image URL and title may be absent.
     */
    data class RtcNudge(
        @SerializedName("content") val content: String,
        @SerializedName("imageUrl") val imageUrl: String?,
        @SerializedName("title") val title: String?
    )
}
