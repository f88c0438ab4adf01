/*
 * Parcelable suspension details: a mutable remaining-day count and a nullable suspension date
 * string.
 */
package com.lorralin.core.entities.personalization

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SuspensionInfo(
    var DaysRemaining: Int,
    var SuspendedOn: String?
):Parcelable
