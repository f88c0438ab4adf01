/*
 * Parcelable holder for a train and journey, with optional selected-station details, so it can
 * travel through Android bundles.
 */
package com.module.rails.red.ltsv2.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SpotTrainData(
    val trainNumber: String,
    val trainName: String,
    val fromStation: String,
    val toStation: String,
    val selectedStationCode: String?,
    val selectedStationName: String?,
    val journeyDate: String,
    val doj: String
) : Parcelable
