/*
 * Gson-mapped seat details, covering colour, fare, properties and optional media and description
 * text, passed between Android components as a Parcelable.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * seatDiscountFare is the only mutable field and has no JSON name. The -1 defaults apply when
 * Kotlin code calls the constructor.
 */
@Parcelize
data class SeatMetaInfo(
    @SerializedName("FareDescriptionMediaData")
    val fareDescriptionMediaData: FareDescriptionMediaData?,

    @SerializedName("ImageBaseURL")
    val imageBaseURL: String?,

    @SerializedName("SeatDescription")
    val seatDescription: String?,

    @SerializedName("color")
    val seatColor: String,

    @SerializedName("seatFare")
    val seatFare: Double,

    @SerializedName("seat_properties")
    val seatProperties: List<String>?,

    var seatDiscountFare: Double = -1.0,

    @SerializedName("colorType")
    val seatColorType: Int = -1,

    @SerializedName("seatType")
    val seatType: String? = null
) : Parcelable
