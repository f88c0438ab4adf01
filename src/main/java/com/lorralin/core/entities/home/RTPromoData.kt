/*
 * Describes a bus promotion between two places for one operator, with expiry and start times, an
 * optional onward ticket value and discount fields, and can be placed in a Parcel.
 */
package com.lorralin.core.entities.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RTPromoData(
    val isRedDeal: Boolean,
    val operatorName: String,
    val destinationId: Long,
    val sourceId: Long,
    val operatorId: Int,
    val expiry: Long,
    val source: String,
    val destination: String,
    val startDate: Long,
    val onwardTin: String? = null,
    @SerializedName("offerAbsolute") val offerAbsolute: Double? = 0.0,
    @SerializedName("offerPercent") val offerPercent: Double? = 0.0,
    val discount: String? = null,
) : AbstractPersonalizedData(), Parcelable
