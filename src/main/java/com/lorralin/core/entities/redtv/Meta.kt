/*
 * Gson maps each field from the JSON key named in its annotation: a category list plus two integer
 * settings for shorts.
 */
package com.lorralin.core.entities.redtv

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("categories")
    val categories: List<Category>,
    @SerializedName("limitOnShorts")
    val limitOnShorts: Int,
    @SerializedName("sequenceOfShorts")
    val sequenceOfShorts: Int
) {
    /**
     * The id is read from the capitalised "Id" key, unlike the lowercase "name" key.
     */
    data class Category(
        @SerializedName("Id")
        val id: String,
        @SerializedName("name")
        val name: String
    )
}
