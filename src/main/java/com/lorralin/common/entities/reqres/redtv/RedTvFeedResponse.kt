/*
 * Describes the JSON body of a video feed response for Gson to parse: the "data" object holds
 * optional lists of long and short videos, and "meta" holds categories and two integer settings
 * for shorts. Each @SerializedName key must match the JSON exactly, so renaming a Kotlin property
 * is safe but changing a key is not.
 */
package com.lorralin.common.entities.reqres.redtv

import com.google.gson.annotations.SerializedName

data class RedTvFeedResponse(
    @SerializedName("data")
    val content: Content,
    @SerializedName("meta")
    val meta: Meta,
) {
    data class Meta(
        @SerializedName("categories")
        val categories: List<Category>,
        @SerializedName("limitOnShorts")
        val limitOnShorts: Int,
        @SerializedName("sequenceOfShorts")
        val sequenceOfShorts: Int,
    ) {
        /**
         * The JSON key here is "Id" with a capital letter, unlike every other key, and Gson
         * matches names case-sensitively.
         */
        data class Category(
            @SerializedName("Id")
            val id: String,
            @SerializedName("name")
            val name: String,
        )
    }

    /**
     * Both lists are nullable, so callers must handle a null list when the key is absent or null.
     */
    data class Content(
        @SerializedName("long")
        val horizontalVideos: List<VideoItem>?,
        @SerializedName("short")
        val verticalVideos: List<VideoItem>?,
    ) {
        /**
         * The upload time stays the raw "uploadedOn" string, and no date parsing happens in this
         * class.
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
            val url: String,
        ) {
            data class Thumbnail(
                @SerializedName("height")
                val height: Int,
                @SerializedName("url")
                val url: String,
                @SerializedName("width")
                val width: Int,
            )
        }
    }
}
