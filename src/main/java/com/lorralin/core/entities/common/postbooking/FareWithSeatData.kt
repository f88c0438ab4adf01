/*
 * Per-seat fare entry held by FareData: a seat name, its fare summary entries and a flag for
 * showing the fare breakup.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field is both nullable and private.
 */
@Parcelize
data class FareWithSeatData(
    @SerializedName("fareSummary") private var fareSummary: List<FareSummary>?,
    @SerializedName("seatName") private val seatName: String?=null,
    @SerializedName("showFarebreakup") private val showFarebreakup: Boolean?=null
): Parcelable
