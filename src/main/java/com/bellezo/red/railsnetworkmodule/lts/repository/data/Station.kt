/*
 * Describes one station entry with its scheduled and current times, delay counts, platform,
 * arrival and departure flags, coordinates and an optional nested list of intermediate stations.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties, so IntermediateStation
 * must also be a type it can write.
 */
@Parcelize
data class Station(
    var arrivalTime: String,

    val dayCount: Int,

    var departureTime: String,

    var distanceFromOrigin: String,

    var hasArrived: Boolean,

    var hasDeparted: Boolean,

    var delayArr : Int,
    var delayDep : Int,

    val intermediateStations: List<IntermediateStation>?,

    val isItQueriedStation: Boolean?,

    val platform: String,

    val scheduledArrivalTime: String,

    val scheduledDepartureTime: String,

    val stationCode: String,

    val stationName: String,

    val isStationCancelled :String?,

    val lat: Double,

    val lng: Double
): Parcelable
