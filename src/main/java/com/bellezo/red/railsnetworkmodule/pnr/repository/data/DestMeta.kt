/*
 * Parcelable record of non-null ID, Name, locationType and parentLocation, held by
 * BusAvailability.destMeta.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DestMeta(
    val ID: Int,
    val Name: String,
    val locationType: String,
    val parentLocation: Int
):Parcelable
