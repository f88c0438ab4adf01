/*
 * Carries a running status as header, message and status strings; only the message can be
 * reassigned.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RunningStatus(
    val header: String,
    var runningStatusMessage: String,
    val status: String
): Parcelable
