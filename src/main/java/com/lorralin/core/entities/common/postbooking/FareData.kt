/*
 * Gson-mapped, parcelable post-booking fare: per-seat fare entries, a refund amount and a total
 * fare.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is private, so only code inside this class can read it.
 */
@Parcelize
data class FareData(
    @SerializedName("fareWithSeat") private val FareWithSeat: List<FareWithSeatData>?= arrayListOf(),
    @SerializedName("RefundAmount") private val RefundAmount: Float?=0f,
    @SerializedName("TotalFare") private val TotalFare: Float?=null): Parcelable
