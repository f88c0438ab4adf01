/*
 * Carries the JSON fields of one USP card for Gson, with only mainText and subText nullable.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Gson can build instances without calling this constructor, so an absent non-null key such as
 * ctaText may still hold null.
 */
data class CommonUSPCardData(
    @SerializedName("ctaDeepLink")
    val ctaDeepLink: String,
    @SerializedName("ctaText")
    val ctaText: String,
    @SerializedName("backgroundColor")
    val backgroundColor: List<String>,
    @SerializedName("imageType")
    val imageType: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("mainText")
    val mainText: String?,
    @SerializedName("subText")
    val subText: String?
): AbstractPersonalizedData()
