/*
 * Parcelable record of one stop: code, name, scheduled time, distance from origin as text and
 * coordinates, so it can travel in a Bundle or Intent.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IntermediateStation(
    val distanceFromOrigin: String,
    val scheduledTime: String,
    val stationCode: String,
    val stationName: String,
    val lat: Double,
    val lng: Double

) : Parcelable
