/*
 * Parcelable Gson model for a sponsored listing: a tracking id plus click and view URLs, each
 * nullable.
 */
package com.lorralin.core.entities.srp.searchV3

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class SponsorListingData(
    @SerializedName("trackingId") val trackingId: String?,
    @SerializedName("clickUrl") val clickUrl: String?,
    @SerializedName("viewUrl") val viewUrl: String?,
) : Parcelable
