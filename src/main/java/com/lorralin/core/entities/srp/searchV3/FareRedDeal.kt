/*
 * Holds four fees as Doubles: adult and child, each in a plain and a round-trip form.
 */
package com.lorralin.core.entities.srp.searchV3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Values stay exactly as parsed, and nothing here rounds them or checks how the round-trip fees
 * relate to the plain ones.
 */
@Parcelize
data class FareRedDeal(

    @SerializedName("adultFee")
    val adultFee: Double,

    @SerializedName("childFee")
    val childFee: Double,

    @SerializedName("roundTripAdultFee")
    val roundTripAdultFee: Double,

    @SerializedName("roundTripChildFee")
    val roundTripChildFee: Double
) : Parcelable
