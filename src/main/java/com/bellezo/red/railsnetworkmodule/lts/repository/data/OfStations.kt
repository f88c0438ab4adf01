/*
 * Pairs a station code with its name as a Parcelable value.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OfStations(
    val stationCode: String,
    val stationName: String
) : Parcelable
