/*
 * One passenger's name, berth type, seat details and status as a Parcelable value; confirmProb
 * alone is nullable, so callers must handle it being absent.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Passenger(
    val berthType: String,
    val confirmProb: Int?,
    val currentSeatDetails: String,
    val currentStatus: String,
    val name: String,
) : Parcelable
