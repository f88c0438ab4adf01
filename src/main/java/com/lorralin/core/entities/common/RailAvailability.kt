/*
 * Parcelable record of rail seat availability for one class and quota; the status, number and type
 * fields may be null.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RailAvailability (
    val availablityStatus: String?,
    val availablityNumber: String?,
    val availablityType: String?,
    val className: String,
    val classType: String,
    val quota: String
) : Parcelable
