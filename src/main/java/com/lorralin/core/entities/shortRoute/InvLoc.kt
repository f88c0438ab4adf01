/*
 * Holds one parcelable location entry of a route result.
 */
package com.lorralin.core.entities.shortRoute

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * RawValue sends cmpg's Any values through Parcel.writeValue, which throws on unsupported types;
 * the distance fields default to empty and zero.
 */
@Parcelize
data class InvLoc(
    val bpId: ArrayList<String>,
    val bpLocName: String,
    val busCount: Int,
    val locLatLong: String,
    val minfr: Double,
    val opServiceLst: ArrayList<OpServiceLst>,
    var distanceText: String? = "",
    var distanceValue: Int = 0,
    var hasValidLatLong: Boolean,
    var cmpg: @RawValue HashMap<String, Any>? = null
): Parcelable
