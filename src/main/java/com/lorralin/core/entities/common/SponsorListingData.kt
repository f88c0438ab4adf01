/*
 * Parcelable sponsor-listing record filled by Gson, holding a tracking id plus click and view
 * URLs.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Fields are nullable without defaults, so constructor callers must pass each one.
 */
@Parcelize
data class SponsorListingData(
    @SerializedName("trackingId") val trackingId: String?,
    @SerializedName("clickUrl") val clickUrl: String?,
    @SerializedName("viewUrl") val viewUrl: String?,
) : Parcelable
