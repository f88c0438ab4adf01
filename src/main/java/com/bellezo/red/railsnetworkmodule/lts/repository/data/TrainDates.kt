/*
 * Parcelable pair of nullable date and day strings, with parceling code generated by @Parcelize.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TrainDates(
    val date: String?,
    val day: String?
) : Parcelable
