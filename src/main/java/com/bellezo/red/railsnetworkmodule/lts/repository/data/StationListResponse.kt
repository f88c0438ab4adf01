/*
 * Wraps a list of OfStations so the whole list can be parceled.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StationListResponse(
    val listOfStations: List<OfStations>
): Parcelable
