/*
 * Pairs a named additional fare with its value, which may be null, and is Parcelable through
 * Parcelize.
 */
package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class BusAdditionalFareInfo(
    val additionalFareInfoName: String,
    val additionalFareValue: Float?
) : Parcelable
