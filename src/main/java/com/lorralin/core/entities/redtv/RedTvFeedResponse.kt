/*
 * Describes the JSON shape of a video feed response for Gson to deserialize: a data block holding
 * two optional video lists and a meta block with a title, categories and two integer settings. The
 * nested data classes mirror the JSON nesting, and each SerializedName key ties a property to its
 * JSON field, so a Kotlin property can be renamed freely but editing a key string changes what is
 * read.
 */
package com.lorralin.core.entities.redtv

import com.google.gson.annotations.SerializedName

data class RedTvFeedResponse(
    @SerializedName("data")
    val content: Content,
    @SerializedName("meta")
    val meta: Meta
) {
    /**
     * The JSON keys "long" and "short" fill horizontalVideos and verticalVideos, and either list
     * may be null when its key is absent.
     */
    data class Content(
        @SerializedName("long")
        val horizontalVideos: List<VideoItem>?,
        @SerializedName("short")
        val verticalVideos: List<VideoItem>?
    ) {
        /**
         * Gson sets fields by reflection, so the non-null types here are not enforced, and a
         * missing key still leaves null.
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

    data class Meta(
        @SerializedName("displayTitle")
        val header: String?,
        @SerializedName("categories")
        val categories: List<Category>,
        @SerializedName("limitOnShorts")
        val limitOnShorts: Int,
        @SerializedName("sequenceOfShorts")
        val sequenceOfShorts: Int
    ) {
        /**
         * This key is "Id" with a capital letter, unlike the others, and Gson matches keys
         * case-sensitively.
         */
        data class Category(
            @SerializedName("Id")
            val id: String,
            @SerializedName("name")
            val name: String
        )
    }
}
