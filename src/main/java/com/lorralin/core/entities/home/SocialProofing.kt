/*
 * Gson model extending AbstractPersonalizedData with all fields nullable; the JSON key text fills
 * title and subText fills subTitle.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class SocialProofing(
    @SerializedName("img")
    val img: String?,
    @SerializedName("subText")
    val subTitle: String?,
    @SerializedName("text")
    val title: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("isComposite")
    val isComposite: Boolean?
) : AbstractPersonalizedData()
