/*
 * Holds two flags and a seat count parsed from JSON that can be passed through a Parcel.
 */
package com.lorralin.core.entities.srp.searchV3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson fills the shorter property names from the keys isINVBPG, isRBBPG and seatAvailable.
 */
@Parcelize
data class BPGOffer(

    @SerializedName("isINVBPG")
    val isInv: Boolean,

    @SerializedName("isRBBPG")
    val isRb: Boolean,

    @SerializedName("seatAvailable")
    val seats: Int
) : Parcelable
