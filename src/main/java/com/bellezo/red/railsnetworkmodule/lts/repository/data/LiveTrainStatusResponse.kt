/*
 * Carries one live train status result, with every field nullable, covering position, schedule,
 * stations, cancellation and error details, and is Parcelable so it can be passed in Android
 * Bundles.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LiveTrainStatusResponse(
    val consideredRunningDate: String?,
    val currentScheduledDepartureTime: String?,
    val lastStationDepartureTme: String?,
    val currentlyAt: String?,
    var currentlyAtCode: String?,
    val disclaimerMsg: String?,
    val isStationQueried: Boolean?,
    val ltsLastUpdated: String?,
    val ltsLastUpdatedTime: String?,
    var runningStatus: RunningStatus?,
    var stations: List<Station>?,
    val trainName: String?,
    val trainNumber: String?,
    val trainRunningDates: TrainRunningDates?,
    val cancelledFrom: String?,
    val cancelledTo: String?,
    val cancelledStatus: String?,
    val errorcode: Int?,
    val errormsg: String?,
    val detailedmsg: String?,
    var lastHaltStationCode: String? = null,
    val risWhatsAppText :String? = null
) : Parcelable {
    // Kept outside the constructor: not parcelled, copied or compared.
    var isCurrentlyAtAnIntmedStn: Boolean = false
}
