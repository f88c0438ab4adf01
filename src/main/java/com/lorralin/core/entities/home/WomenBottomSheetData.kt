/*
 * Gson model of bottom sheet content, and every field in it may be null.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * The keys are renamed: JSON desc fills subtitle and bottomDesc fills desc.
 */
data class WomenBottomSheetData(
    @SerializedName("title") val title: String?,
    @SerializedName("desc") val subtitle: String?,
    @SerializedName("bottomDesc") val desc: String?,
    @SerializedName("images") val images: List<String>?,
    @SerializedName("type") val type: String?
)
