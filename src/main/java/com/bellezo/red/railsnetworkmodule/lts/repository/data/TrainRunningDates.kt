/*
 * Parcelable holder for a nullable list of TrainDates under a nullable heading string.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TrainRunningDates(
    val dates: List<TrainDates>?,
    val heading: String?
) : Parcelable
