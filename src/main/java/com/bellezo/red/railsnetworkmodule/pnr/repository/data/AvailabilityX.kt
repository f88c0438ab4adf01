/*
 * Has the same fields and types as Availability but is a separate Parcelable type, so neither can
 * stand in for the other.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AvailabilityX(
    val count: Int,
    val date: String,
    val order: Int,
    val seats: Int,
    val title: String
) : Parcelable
