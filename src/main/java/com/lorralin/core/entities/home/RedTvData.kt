/*
 * Models one personalized home section of videos parsed from JSON with Gson, each field bound to
 * its SerializedName key. The section holds a header, an optional filter, max, vType and an
 * optional list of videos.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class RedTvData(
    @SerializedName("header")
    val header: String?,
    @SerializedName("filter")
    val filter: Filter? = null,
    @SerializedName("max")
    val max: Int,
    @SerializedName("vType")
    val vType: String,
    @SerializedName("videos")
    val videos: List<Videos>?
):AbstractPersonalizedData(){

    data class Filter(
        @SerializedName("id")
        val id: String?,
        @SerializedName("type")
        val type: String
    )

    data class Url(
        @SerializedName("url")
        val url: String
    )

    /**
     * One video entry; its thumbnail is a nested object holding a url rather than a plain string.
     */
    data class Videos(
        @SerializedName("id")
        val id: String,
        @SerializedName("isLikedByUser")
        val isLikedByUser: Boolean,
        @SerializedName("thumbnail")
        val thumbnail: Url,
        @SerializedName("title")
        val title: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("duration")
        val duration: Long
    )
}
