/*
 * Immutable parcelable record pairing required src and dst strings with their metadata, plus
 * optional availability entries, heading, image and minFare.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BusAvailability(
        val availability: List<Availability?>?,
        val destMeta: DestMeta,
        val dst: String,
        val heading: String?,
        val image: String?,
        val minFare: Int?,
        val src: String,
        val srcMeta: SrcMeta
):Parcelable
