/*
 * Parcelable so it can travel in a Bundle; id lists default to null and operatorId to zero.
 */
package com.lorralin.feature.srp.entities.general

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusPassRedemptionInputData(
    val bpIds: List<String>? = null,
    val dpIds: List<String>? = null,
    val operatorId: Int = 0,
) : Parcelable
