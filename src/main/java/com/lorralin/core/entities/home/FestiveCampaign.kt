/*
 * Festive campaign entry mapped from all-lowercase JSON keys such as imageurl; its nested Data
 * payload is nullable and may be absent.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class FestiveCampaign(
    @SerializedName("campaignname")
    val campaignName: String,
    @SerializedName("imageurl")
    val imageUrl: String,
    @SerializedName("lottie")
    val lottie: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("isclickable")
    val isClickable: Boolean,
    @SerializedName("data")
    val data: Data?,
): AbstractPersonalizedData()
