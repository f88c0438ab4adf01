/*
 * Gson-mapped Parcelable round-trip deal: an applied flag, a nullable percentage kept as text, and
 * an absolute integer value.
 */
package com.lorralin.core.entities.srp.searchV3

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class RoundTripRedDealInfo(
    @SerializedName("isApplied")
    val isOfferApplied: Boolean,
    @SerializedName("Percentage")
    val offerPercentage: String?,
    @SerializedName("Absolute")
    val offerValue: Int) : Parcelable
