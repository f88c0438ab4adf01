/*
 * Holds header, message and status strings as a Parcelable value, nested inside LTSLiteResponse as
 * its runningStatus.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RunningStatus(
    val header: String,
    val runningStatusMessage: String,
    val status: String,
) : Parcelable
