/*
 * Parcelable record with no nullable fields: count, order and seats as Ints, plus date and title
 * strings.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Availability(
    val count: Int,
    val date: String,
    val order: Int,
    val seats: Int,
    val title: String
) : Parcelable
