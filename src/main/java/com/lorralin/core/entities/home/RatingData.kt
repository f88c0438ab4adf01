/*
 * Describes a rating card from JSON with title, image URL, subtitle, button text and header.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Only header is nullable; the other four are declared non-null.
 */
data class RatingData(
    @SerializedName("title") val title: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("btnText") val btnText: String,
    @SerializedName("header") val header: String?
) : AbstractPersonalizedData()
