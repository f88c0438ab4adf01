/*
 * Gson-mapped, Parcelable filter recommendation with a title, an icon base URL, a user type, a
 * context filter type and a list of ContextualFilter entries.
 */
package com.lorralin.core.entities.srp.searchV3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, and the JSON key iconBaseURL maps to iconBaseUrl.
 */
@Parcelize
data class RecommendFilter(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("iconBaseURL")
    val iconBaseUrl: String? = null,
    @SerializedName("userType")
    val userType: String? = null,
    @SerializedName("contextFilterType")
    val contextFilterType: String? = null,
    @SerializedName("data")
    val data: List<ContextualFilter>? = null
):Parcelable
