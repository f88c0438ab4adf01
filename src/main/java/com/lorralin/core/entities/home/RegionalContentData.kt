/*
 * Carries one regional content item from JSON as another AbstractPersonalizedData subtype, with
 * the lowercase imageurl key mapped onto imageUrl.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class RegionalContentData(
    @SerializedName("contentUrl")
    val contentUrl: String,
    @SerializedName("imageurl")
    val imageUrl: String,
    @SerializedName("tags")
    val tags: List<String>,
    @SerializedName("title")
    val title: String,
): AbstractPersonalizedData()
