/*
 * Bundles boarding-station data, a RunningStatus and two last-update strings into one Parcelable
 * value; @Parcelize generates the parcel code from the constructor properties.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LTSLiteResponse(
    val boardingStationData: BoardingStationDataLTS,
    val ltsLastUpdated: String,
    val ltsLastUpdatedTime: String,
    val runningStatus: RunningStatus,
    val runningStatusMsg: String,
) : Parcelable
