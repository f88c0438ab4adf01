/*
 * Defines the JSON shape of a video feed response so that Gson can turn it into nested, read-only
 * data classes. The top-level object holds an ordered list of sequences, a map of video items
 * keyed by string, and metadata. Each sequence carries a list of string items, and each video item
 * holds its own thumbnail.
 */
package com.lorralin.core.entities.redtv

import com.google.gson.annotations.SerializedName

/**
 * SerializedName ties each JSON key to a property of another name; for example, "videos" fills
 * videoSequence and "displayTitle" fills header.
 */
data class RedTvFeedResponseV2(
    @SerializedName("videos")
    val videoSequence: List<Sequence>?,
    @SerializedName("videosList")
    val videosList: Map<String, VideoItem>?,
    @SerializedName("meta")
    val meta: Meta
) {

    data class Meta(
        @SerializedName("displayTitle")
        val header: String?,
    )

    /**
     * dType is read as a raw String, and nothing here converts it to DTYPE.
     */
    data class Sequence(
        @SerializedName("objType")
        val objType: String,
        @SerializedName("dType")
        val dType: String,
        @SerializedName("title")
        val title: String?,
        @SerializedName("items")
        val items: List<String>
    ) {
        enum class DTYPE {
            SHORT, LONG
        }
    }

    /**
     * Gson fills properties by reflection, so a missing JSON key can still leave a non-null
     * property such as description null at runtime.
     */
    data class VideoItem(
        @SerializedName("description")
        val description: String,
        @SerializedName("duration")
        val duration: Long,
        @SerializedName("id")
        val id: String,
        @SerializedName("isLikedByUser")
        val isLikedByUser: Boolean,
        @SerializedName("rBLikes")
        val rBLikes: Int,
        @SerializedName("rBTags")
        val rBTags: List<String>,
        @SerializedName("thumbnail")
        val thumbnail: Thumbnail,
        @SerializedName("title")
        val title: String,
        @SerializedName("uploadedBy")
        val uploadedBy: String,
        @SerializedName("uploadedOn")
        val uploadedOn: String,
        @SerializedName("url")
        val url: String
    ) {
        data class Thumbnail(
            @SerializedName("height")
            val height: Int,
            @SerializedName("url")
            val url: String,
            @SerializedName("width")
            val width: Int
        )
    }
}
