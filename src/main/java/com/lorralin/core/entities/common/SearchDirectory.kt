/*
 * Carries a route search result as a Parcelable value: the matching RouteInfo entries under key
 * RIN, an exact-match flag, and the source and destination.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchDirectory(
    @SerializedName("RIN") var routeInfo: List<RouteInfo?>? = arrayListOf(),
    @SerializedName("isExactMatch") val isExactMatch: Boolean,
    @SerializedName("src") var src: String?,
    @SerializedName("dst") var dest: String?,
) : Parcelable
