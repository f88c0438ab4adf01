/*
 * Describes an add-on image that Gson fills from JSON and that can be passed between Android
 * components as a Parcelable.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key v2heading1 fills descriptionList, and url is the only var, so it can be reassigned
 * after parsing.
 */
@Parcelize
data class AddonImage(
    @SerializedName("altText") val altText: String?,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("priority") val priority:Int,
    @SerializedName("url") var url: String?,
    @Expose @SerializedName("heading1") val heading1: String? = null,
    @Expose @SerializedName("heading2") val heading2: String? = null,
    @Expose @SerializedName("heading3") val heading3: String? = null,
    @Expose @SerializedName("v2heading1") val descriptionList: List<String>? = null
): Parcelable
