/*
 * Parcelable value pairing an id and integer time with an optional time string; every field has a
 * default.
 */
package com.lorralin.core.entities.seat.vehicle.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BpDpWithTimeString(
    val bpId: Int = 0,
    val bpTime: Int = 0,
    val bpTimeStr: String? = null,
    val bpIdentifier: Int = 0
) : Parcelable
