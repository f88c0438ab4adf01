/*
 * Parcelable train availability from src to dst; availability entries, heading, image and minFare
 * may each be null.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TrainAvailability(
    val availability: List<Availability?>,
    val dst: String,
    val heading: String?,
    val image: String?,
    val minFare: Int?,
    val src: String
) : Parcelable
