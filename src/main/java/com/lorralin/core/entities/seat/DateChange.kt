/*
 * Parcelable pair of optional message and charges strings, held by CancelPolicyV2 as dateChange.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize()
data class DateChange(
    val msg: String?,
    val charges: String?
) : Parcelable
