/*
 * Carries short-route search inputs between screens as a Parcelable; every field except the filter
 * flag may be null.
 */
package com.lorralin.feature.srp.entities.general

import android.os.Parcelable
import com.lorralin.core.entities.shortRoute.OpServiceLst
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortRouteInputData(
    val selectedSlot: Pair<String, String>?,
    val bpIds: ArrayList<String>?,
    val operators: ArrayList<OpServiceLst>?,
    val selectedLocation: String?,
    val isFilterApplied: Boolean = false
) : Parcelable
