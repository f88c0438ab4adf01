/*
 * Holds one train running-status response: train identity, current location and departure times, a
 * station list, running dates, a cancellation range, and an error code with its messages.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

/**
 * Every property is nullable and has no default, so callers must handle null for each one,
 * including the station list and error fields.
 */
data class RailsLtsDataResponse(
    val consideredRunningDate: String?,
    val currentScheduledDepartureTime: String?,
    val lastStationDepartureTme:String?,
    val currentlyAt: String?,
    val currentlyAtCode: String?,
    val disclaimerMsg: String?,
    val isStationQueried: Boolean?,
    val ltsLastUpdated: String?,
    val ltsLastUpdatedTime: String?,
    val runningStatus: RunningStatus?,
    val stations: List<Station>?,
    val trainName: String?,
    val trainNumber: String?,
    val trainRunningDates: TrainRunningDates?,
    val cancelledFrom: String?,
    val cancelledTo: String?,
    val cancelledStatus: String?,
    val errorcode: Int?,
    val errormsg: String?,
    val detailedmsg: String?
)
