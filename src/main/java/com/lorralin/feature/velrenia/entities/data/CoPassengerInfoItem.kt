/*
 * Parcelable record of one passenger's name, seat and gender, with a flag marking the primary
 * traveller.
 */
package com.lorralin.feature.velrenia.entities.data

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class CoPassengerInfoItem(
    val isPrimaryPassenger: Boolean,
    val name: String,
    val seatNumber: String,
    val gender: String
) : Parcelable
