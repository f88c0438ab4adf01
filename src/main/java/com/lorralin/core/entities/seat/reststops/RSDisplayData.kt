/*
 * Describes one rest stop for display: id, name, arrival time, duration, address, rating and
 * optional feedback, mapped from capitalised JSON keys.
 */
package com.lorralin.core.entities.seat.reststops

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only feedback is optional; it defaults to null when left out of the constructor, so callers must
 * handle a missing list.
 */
@Parcelize
data class RSDisplayData(@SerializedName("RestStopId") val restStopId: Int, @SerializedName("RestStopName") val restStopName: String,
                         @SerializedName("ArrivalTime") val arrivalTime: String, @SerializedName("Duration") val duration: Int, @SerializedName("Address") val address: String,
                         @SerializedName("Rating") val rating: Int, @SerializedName("Feedback") val feedback: List<Feedback>? = null) : Parcelable
